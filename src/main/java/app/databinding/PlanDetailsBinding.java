/*
 * Binds a plan details screen rooted in a ScrollView. It maps twenty view slots, passes nineteen
 * of them to the CarouselBinding constructor and keeps the root ScrollView itself. Its only
 * binding work sets fonts on two text views once per invalidateAll, tracked by a single dirty bit.
 * No includes or observable fields take part, so pending state depends only on mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class PlanDetailsBinding extends CarouselBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found by id go to slots 3 to 19, slot 0 is the root, and slots 1 and 2 have no entry
     * here.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.container, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.toolbar_separator, 5);
        viewIdMap.put(R.id.carouselView, 6);
        viewIdMap.put(R.id.tv_subscription_state_lbl, 7);
        viewIdMap.put(R.id.tv_expiry_label, 8);
        viewIdMap.put(R.id.tv_expiry_date, 9);
        viewIdMap.put(R.id.rv_available_plan, 10);
        viewIdMap.put(R.id.ll_plan_expiry_container, 11);
        viewIdMap.put(R.id.tv_new_plan_expiry_date, 12);
        viewIdMap.put(R.id.view5, 13);
        viewIdMap.put(R.id.tv_total_price, 14);
        viewIdMap.put(R.id.ll_billing_price_container, 15);
        viewIdMap.put(R.id.tv_price_per_month, 16);
        viewIdMap.put(R.id.tv_privacy_policy, 17);
        viewIdMap.put(R.id.btRenew, 18);
        viewIdMap.put(R.id.progress_bar, 19);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public PlanDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots give indices 0 to 19, which covers the highest slot in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIdMap));
    }
    private PlanDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, and the casts follow the parent constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.synnapps.carouselview.CarouselView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        this.locationText.setTag(null);
        setRootTag(root);
        // The first pass applies the fonts because invalidateAll sets bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the one bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids are observed, so this reports no change for any id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so an invalidateAll that runs during
            // this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only one tested. When it is set, timeText gets the medium font and
        // locationText the regular one.
        if ((dirtyFlags & 0x1L) != 0) {
            app.util.ViewBindings.setTextViewFont(this.timeText, this.timeText.getResources().getString(R.string.medium));
            app.util.ViewBindings.setTextViewFont(this.locationText, this.locationText.getResources().getString(R.string.regular));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
