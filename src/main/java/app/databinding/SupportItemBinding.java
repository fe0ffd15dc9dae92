/*
 * Binds one row of the support options list, which has no variables. The constructor maps the
 * root, icon and label, keeps the two views in final fields, clears the root's layout tag,
 * attaches this binding to the root and requests one rebind. Unlike the Impl classes, it extends
 * ViewDataBinding directly, so it declares its view fields itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of adapter_support: one support option row, its icon and label (ids iv_support_icon,
 * tv_support_option). No variables.
 */
public class SupportItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.spireon.kahu.R.id.iv_support_icon, 1);
        sViewsWithIds.put(com.spireon.kahu.R.id.tv_support_option, 2);
    }

    public final AppCompatImageView ivSupportIcon;
    public final AppCompatTextView tvSupportOption;

    /**
     * All bits are set at first, so a bind reads as pending even before invalidateAll narrows the
     * flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SupportItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Java requires the super call first, so the public constructor maps the array beforehand and
     * the final fields are then filled from it.
     */
    private SupportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivSupportIcon = (AppCompatImageView) bindings[1];
        this.tvSupportOption = (AppCompatTextView) bindings[2];
        ((View) bindings[0]).setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
