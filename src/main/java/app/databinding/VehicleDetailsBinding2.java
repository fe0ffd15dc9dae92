/*
 * Binds the vehicle-details header, which has no variables: eight slots are mapped, five of them
 * by view id, and handed to the base class. invalidateAll, called from the constructor, sets bit
 * 1. The next executeBindings then applies the regular font to the subtitle and the medium font to
 * the title. Later passes do nothing unless invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class VehicleDetailsBinding2 extends VehicleDetailsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;


    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // The card, account selector, image, battery voltage and address are found by id (slots 3
        // to 7); the root, title and subtitle use binding tags in slots 0, 1 and 2.
        sViewsWithIds.put(R.id.ll_vehicle_details_card, 3);
        sViewsWithIds.put(R.id.tv_account_selector, 4);
        sViewsWithIds.put(R.id.iv_vehicle_image, 5);
        sViewsWithIds.put(R.id.tvBatteryVoltage, 6);
        sViewsWithIds.put(R.id.tv_vehicle_address, 7);
    }

    public VehicleDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }

    private VehicleDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (AppCompatImageView) bindings[5], (LinearLayout) bindings[3], (TextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1]);
        // The base constructor already set headerContainer (the root) from slot 0, so there is no local root field here,
        // unlike the other bindings.
        this.headerContainer.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear happen under the lock, as in invalidateAll, so bits set in the
            // meantime survive to the next pass.
            this.dirtyFlags = 0;
        }
        // Only the subtitle and title are styled here; the battery voltage and address labels get
        // no font from this binding.
        if ((dirtyFlags & 1) != 0) {
            TextView textView = this.subtitle;
            ViewBindings.setTextViewFont(textView, textView.getResources().getString(R.string.regular));
            textView = this.title;
            ViewBindings.setTextViewFont(textView, textView.getResources().getString(R.string.medium));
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
