/*
 * Binds one what's-new page. Each setter stores its value, ors its own bit into mDirtyFlags and
 * requests a rebind. executeBindings snapshots and clears the flags, then redoes only the steps
 * whose variable bit or the full bit 0x8 is set: the description text and visibility from the
 * item, the progress bar from isLoading, and the link's listener. The title and image are mapped
 * but not written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.whatsnew.WhatsNewItem;

import com.spireon.kahu.R;

public class WhatsNewItemBindingImpl extends WhatsNewItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 4 and 5 come after the three tagged views at 1 to 3 (progress bar, description,
        // link), which mapBindings finds by layout tag rather than by id.
        sViewsWithIds.put(R.id.whats_new_image, 4);
        sViewsWithIds.put(R.id.whats_new_item_title, 5);
    }

    /**
     * 0x1 item, 0x2 isLoading, 0x4 clickListener, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public WhatsNewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WhatsNewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.descriptionView.setTag(null);
        this.linkTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setItem(WhatsNewItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is item 0x1 | full 0x8. A null item gives a null description, so the view is hidden.
        // For example, setItem after the first bind leaves the flags at 0x1, and only this step
        // runs.
        if ((dirtyFlags & 0x9L) != 0) {
            String description = item != null ? item.getDescription() : null;
            this.descriptionView.setText(description);
            // An empty description leaves the page to the title.
            this.descriptionView.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // 0xA is isLoading 0x2 | full 0x8. For example, setIsLoading(true) alone sets 0x2, and 0x2
        // & 0xA = 0x2, so the bar shows while the description and listener are left as they are.
        if ((dirtyFlags & 0xAL) != 0) {
            this.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        // 0xC is clickListener 0x4 | full 0x8, so the first bind attaches a null listener if none
        // was set.
        if ((dirtyFlags & 0xCL) != 0) {
            this.linkTextView.setOnClickListener(this.clickListener);
        }
    }
}
