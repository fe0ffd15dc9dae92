/*
 * Abstract base binding exposing a Toolbar, a title and a subtitle as public final fields, with a
 * Boolean variable whose setter setShowBack is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    public final TextView subtitleText;

    /**
     * Protected for subclass setters; null until assigned.
     */
    protected Boolean showBack;

    public abstract void setShowBack(Boolean visibility);

    protected ToolbarLayoutBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, AppCompatTextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
