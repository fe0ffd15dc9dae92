/*
 * Binds a single label inside a LinearLayout and gives it the medium font on each full rebind.
 * With no model setters, the lone flag 0x1 comes only from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MediumTextBinding extends TextLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Kept only so the constructor can clear its tag.
     */
    private final LinearLayout mRootContainer;
    private long mDirtyFlags = -1L;

    public MediumTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root container at 0 and the label at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MediumTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.mRootContainer = (LinearLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.labelText.setTag(null);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means an invalidateAll that arrives after this point stays
            // pending for the next pass.
            mDirtyFlags = 0;
        }
        // Without this bit the pass changes nothing, so a rebind requested for any other reason
        // leaves the font as already set.
        if ((dirtyFlags & 0x1L) != 0) {
            app.util.ViewBindings.setTextViewFont(this.labelText, this.labelText.getResources().getString(com.spireon.kahu.R.string.medium));
        }
    }
}
