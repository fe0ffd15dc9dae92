/*
 * Binds a banner LinearLayout that holds one text view found by id, with no variables to bind, so
 * a rebind only clears the pending flag. mapBindings collects the root at index 0 and the text
 * view at 1, and both go to the superclass. The constructor then clears the banner's tag, marks
 * the root and schedules a first rebind through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class NoDeviceBinding extends LinearTextBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNoKahuDeviceInstalled, 1);
    }

    public NoDeviceBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, NoDeviceBinding.sIncludes, NoDeviceBinding.sViewsWithIds));
    }

    private NoDeviceBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (LinearLayout)array[0], (AppCompatTextView)array[1]);
        this.dirtyFlags = -1L;
        this.llNoDeviceBanner.setTag(null);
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
            // executeBindings resets this to zero on the next rebind, so hasPendingBindings stays
            // true until then.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
