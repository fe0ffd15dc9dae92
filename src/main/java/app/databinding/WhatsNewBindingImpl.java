/*
 * Binds the what's-new screen: the constructor maps the root, the button and four id-named views,
 * then requests a first rebind. setClickListener stores the listener and marks bit 0x1.
 * executeBindings attaches the listener to the next button when bit 0x1 or the full bit 0x2 is
 * set, so a listener set before the first frame costs only one bind that covers both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class WhatsNewBindingImpl extends WhatsNewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices start at 2 because index 0 is the root and index 1 is the next button. The
        // button has no id entry here and is located through its layout tag.
        sViewsWithIds.put(R.id.whats_new_title, 2);
        sViewsWithIds.put(R.id.whats_new_app_version, 3);
        sViewsWithIds.put(R.id.whats_new_pager, 4);
        sViewsWithIds.put(R.id.whats_new_tabs, 5);
    }

    /**
     * 0x1 clickListener, 0x2 full rebind.
     */
    private long mDirtyFlags = -1L;

    public WhatsNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WhatsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (android.widget.Button) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Clears the layout tags that mapBindings matched on the root and the button.
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        // 0x3 is 0x1 | 0x2. The first bind (flags 0x2) attaches whatever listener is set, possibly
        // null, and a later setClickListener (flags 0x1) attaches it again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nextButton.setOnClickListener(this.clickListener);
        }
    }
}
