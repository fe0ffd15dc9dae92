/*
 * Abstract base binding exposing a Toolbar and its title TextView, plus one variable: a click
 * handler kept in a protected field, which subclasses fill through setClickHandler and read when
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ToolbarTitleBinding
    extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final TextView titleText;

    // listeners
    @Nullable
    protected View.OnClickListener clickHandler;

    protected ToolbarTitleBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }


    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener onClickHandler);
}
