/*
 * Binds a service-detail layout by mapping four view slots and handing the list and two labels to
 * the base class. The constructor's invalidateAll sets bit 1, and the next pass applies the medium
 * font to both labels. The class has no setters, so that bit is the only state that causes work;
 * later passes do nothing unless invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class ServiceDetailBinding extends ServiceDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final LinearLayout root;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // The list has an id but no binding tag, so it is mapped to slot 3 by id; slots 1 and 2
        // are the labels, and slot 0 is the root.
        sViewsWithIds.put(R.id.rvServiceDetailItemList, 3);
    }

    public ServiceDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }

    private ServiceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear happen under the lock, so an invalidateAll arriving during this
            // pass lands in the next one.
            this.dirtyFlags = 0;
        }
        // Fonts depend only on resources, so they are applied only when invalidateAll has set bit
        // 1.
        if ((dirtyFlags & 1) != 0) {
            AppCompatTextView appCompatTextView = this.firstLabel;
            ViewBindings.setTextViewFont(appCompatTextView, appCompatTextView.getResources().getString(R.string.medium));
            appCompatTextView = this.secondLabel;
            ViewBindings.setTextViewFont(appCompatTextView, appCompatTextView.getResources().getString(R.string.medium));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
