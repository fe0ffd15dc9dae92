/*
 * Binds a screen built from an expandable list, swipe-refresh and scroll containers and three text
 * views, and applies fixed fonts: regular to the title and subtitle, medium to the status text.
 * Views carrying binding tags fill slots 0 to 3, while five views known only by id fill slots 4 to
 * 8 through sViewsWithIds. No setter exists, so bindings run only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MaintenanceBinding extends ExpandableListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot where mapBindings stores that view; the casts in the
        // private constructor depend on these numbers, so the two must change together.
        sViewsWithIds.put(com.spireon.kahu.R.id.swipe_maintenance, 4);
        sViewsWithIds.put(com.spireon.kahu.R.id.scrollView_normal, 5);
        sViewsWithIds.put(com.spireon.kahu.R.id.ll_no_data, 6);
        sViewsWithIds.put(com.spireon.kahu.R.id.iv_no_maintainance, 7);
        sViewsWithIds.put(com.spireon.kahu.R.id.expanded_list_normal, 8);
    }

    /**
     * Title and subtitle are held here because the parent constructor takes only the status text
     * among the three text views.
     */
    private final TextView mTitleText;
    private final TextView mSubtitleText;
    private long mDirtyFlags = -1L;

    public MaintenanceBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the four tagged views plus the five listed by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MaintenanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ExpandableListView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.contentLayout.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[2];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (android.widget.TextView) bindings[3];
        this.mSubtitleText.setTag(null);
        this.statusText.setTag(null);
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
            mDirtyFlags = 0;
        }
        // 0x1 is the only flag; invalidateAll sets it, including the call from the constructor, so
        // fonts are applied on the first pass and left alone on later ones.
        if ((dirtyFlags & 0x1L) != 0) {
            app.util.ViewBindings.setTextViewFont(this.mTitleText, this.mTitleText.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(this.mSubtitleText, this.mSubtitleText.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(this.statusText, this.statusText.getResources().getString(com.spireon.kahu.R.string.medium));
        }
    }
}
