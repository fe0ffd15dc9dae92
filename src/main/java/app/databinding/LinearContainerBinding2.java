/*
 * Exposes the single LinearLayout of a layout through a final field that a subclass sets once
 * through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding2 extends ViewDataBinding {
    public final LinearLayout containerLayout;

    protected LinearContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter linearLayout is stored under the name containerLayout.
        this.containerLayout = linearLayout;
    }
}
