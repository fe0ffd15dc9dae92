/*
 * Abstract view binding for a layout whose one held view is a LinearLayout button row. It also has
 * a click-listener variable, stored in mClickListener, whose setter a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {
    public final LinearLayout buttonRow;
    protected View.OnClickListener mClickListener;
    protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonRow
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRow = buttonRow;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
}
