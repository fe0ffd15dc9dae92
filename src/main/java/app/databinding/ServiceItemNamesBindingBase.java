/*
 * Holds the title text and the list of service item names for a second-level maintenance row.
 * Subclasses supply both views once through the constructor, and the fields never change
 * afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of ServiceItemNamesBinding (item_maintenance_child_level_two): a title and the list of
 * service item names, no variables.
 */
public abstract class ServiceItemNamesBindingBase extends ViewDataBinding {
    public final RecyclerView rvServiceItemNames;
    public final AppCompatTextView tvServiceItemName;

    protected ServiceItemNamesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvServiceItemNames, AppCompatTextView tvServiceItemName) {
        // _localFieldCount is handed straight to ViewDataBinding, which sizes its tracking of
        // observable variables from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvServiceItemNames = rvServiceItemNames;
        this.tvServiceItemName = tvServiceItemName;
    }
}
