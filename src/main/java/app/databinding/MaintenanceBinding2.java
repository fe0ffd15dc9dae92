/*
 * Binds a maintenance screen made of a swipe-refresh layout, a scroll view, an expandable list and
 * an empty-state block with an image and three texts. No values are bound: on a full rebind it
 * only sets the typeface of the two empty-state texts and the third text view passed to the parent
 * type. invalidateAll sets the one dirty bit 0x1 and requests a rebind, and executeBindings takes
 * and clears it under the lock before applying the fonts. hasPendingBindings reports whether that
 * bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class MaintenanceBinding2 extends ExpandableListBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slots 4 to 8 are found by these ids; slots 1 to 3 and the root in slot 0 come from the
        // layout's binding tags.
        viewIdMap.put(R.id.swipe_maintenance, 4);
        viewIdMap.put(R.id.scrollView_normal, 5);
        viewIdMap.put(R.id.ll_no_data, 6);
        viewIdMap.put(R.id.iv_no_maintainance, 7);
        viewIdMap.put(R.id.expanded_list_normal, 8);
    }
    
    /**
     * Kept privately because only this binding sets their fonts.
     */
    private final TextView emptyTitle;

    private final TextView emptyMessage;

    

    private long dirtyFlags;

    public MaintenanceBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private MaintenanceBinding2(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super (bindingComponent, root, 0
            , (android.widget.ExpandableListView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.dirtyFlags = -1L;
        this.layoutFooter.setTag(null);
        this.emptyTitle = (android.widget.TextView) bindings[2];
        this.emptyTitle.setTag(null);
        this.emptyMessage = (android.widget.TextView) bindings[3];
        this.emptyMessage.setTag(null);
        this.textEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    
    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step so an invalidateAll during the font calls
        // triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only a full rebind sets this bit, so the fonts are applied once after construction and
        // again after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindings.setTextViewFont(this.emptyTitle, this.emptyTitle.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.emptyMessage, this.emptyMessage.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.textEmpty, this.textEmpty.getResources().getString(R.string.medium));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
