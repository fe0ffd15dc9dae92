/*
 * Declares the view fields of a button row: a button, an icon, title, subtitle and value texts,
 * and two containers. It also declares two bindable variables, an index and a click listener,
 * which subclasses set through the abstract setters and keep in the protected fields. The
 * constructor only assigns the mapped views, so all rendering depends on a subclass's binding
 * pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonInfoBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can read the values its setters stored when it binds.
     */
    protected int index;
    protected View.OnClickListener clickListener;
    public final AppCompatButton button;
    public final AppCompatImageView icon;
    public final LinearLayout container;
    public final LinearLayout extraContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    protected ButtonInfoBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton button
        , AppCompatImageView icon
        , LinearLayout container
        , LinearLayout extraContainer
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.icon = icon;
        this.container = container;
        this.extraContainer = extraContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
    public abstract void setIndex(int Index);

}
