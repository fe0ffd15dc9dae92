/*
 * Binds a layout whose root LinearLayout holds a ComposeView; there are no variables, so a rebind
 * only clears the pending flag. The public constructor has ViewDataBinding.mapBindings collect two
 * views, the root at index 0 and the view with id compose_view at index 1. The private constructor
 * passes the ComposeView to the superclass, clears the root's tag, marks the root and calls
 * invalidateAll to schedule the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class ComposeHostBinding2 extends ComposeHostBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 1);
    }

    public ComposeHostBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, ComposeHostBinding2.sIncludes, ComposeHostBinding2.sViewsWithIds));
    }

    private ComposeHostBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (ComposeView)array[1]);
        this.dirtyFlags = -1L;
        (this.container = (LinearLayout)array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings only resets this value to zero, so hasPendingBindings reports true
            // from here until the next rebind runs.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
