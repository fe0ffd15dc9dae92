/*
 * Binds a service list screen that has no variables. The constructor maps five slots into the base
 * fields, clears the labels' tags and calls invalidateAll. That sets bit 1, so the next
 * executeBindings applies the medium font to the title, subtitle and footer labels. Later passes
 * do nothing unless invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class ServiceListBinding extends ServiceListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id (slot 4); the root and the three labels come from
        // binding tags in slots 0 to 3.
        sViewsWithIds.put(R.id.rvServiceItemList, 4);
    }

    public ServiceListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }

    private ServiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title comes from slot 3, the subtitle from slot 1 and the footer from slot 2;
        // swapping these indexes would style and expose the wrong views.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (RecyclerView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.titleLabel.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleLabel.setTag(null);
        this.footerLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the same lock that invalidateAll uses keeps a concurrent invalidation
            // for the next pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            AppCompatTextView appCompatTextView = this.titleLabel;
            ViewBindings.setTextViewFont(appCompatTextView, appCompatTextView.getResources().getString(R.string.medium));
            appCompatTextView = this.subtitleLabel;
            ViewBindings.setTextViewFont(appCompatTextView, appCompatTextView.getResources().getString(R.string.medium));
            appCompatTextView = this.footerLabel;
            ViewBindings.setTextViewFont(appCompatTextView, appCompatTextView.getResources().getString(R.string.medium));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass has run, and again after each
            // invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
