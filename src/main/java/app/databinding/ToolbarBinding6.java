/*
 * Exposes a toolbar with a back image and a title text, plus a click-listener variable set through
 * the abstract setter. MainContentBinding holds one of these as its included toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding6 extends ViewDataBinding {

    public final AppCompatImageView imageBack;
    public final Toolbar toolbar;
    public final TextView textTitle;
    /**
     * Last listener passed to setClickListener; it is null until a listener is set.
     */
    protected View.OnClickListener clickListener;

    protected ToolbarBinding6(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatImageView imageBack, Toolbar toolbar,
                              TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.toolbar = toolbar;
        this.textTitle = textTitle;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
