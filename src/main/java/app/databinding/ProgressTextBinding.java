/*
 * Binds a layout made of a LinearLayout root and one progress text view, with no bound variables.
 * executeBindings only clears the dirty flags. The class therefore just locates the two views and
 * keeps the pending-bindings state consistent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressTextBinding extends SimpleTextBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // tv_progress is found by id at index 1. The root sits at index 0, so mapBindings uses 2
        // slots.
        VIEW_IDS.put(com.spireon.kahu.R.id.tv_progress, 1);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout progressRoot;

    public ProgressTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private ProgressTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        // The root is kept in a private field because the base class constructor takes only the
        // text view.
        this.progressRoot = (LinearLayout) bindings[0];
        this.progressRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so clearing the flags is all a pass does. After one pass,
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
