/*
 * Holds the list view of the recycler layout, which subclasses supply once through the
 * constructor. The layout has no variables, so the class keeps no other state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of RecyclerLayoutBinding: the list with id rvExpiryTime, no variables.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {
    public final RecyclerView rvExpiryTime;

    protected RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvExpiryTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvExpiryTime = rvExpiryTime;
    }
}
