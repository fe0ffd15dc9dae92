/*
 * Binds the profile details screen. It locates 24 views under the inflated root, hands 17 of them
 * to ProfileLayoutBinding and keeps seven more text views privately. On a full bind it applies a
 * font resource name to sixteen text views. It has no bindable variables, so a single dirty bit
 * stands for everything: invalidateAll sets it and requests a rebind, executeBindings takes and
 * clears the flags under the lock and styles the views, and hasPendingBindings reports whether any
 * flag is still set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileDetailsBinding extends ProfileLayoutBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views found by resource id rather than binding tag, each mapped to a fixed slot from 17 to
     * 23 in the array mapBindings fills. The constructor casts those exact slots, so each id and
     * its slot must stay paired.
     */
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.profile_toolbar, 17);
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.ll_userName, 18);
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.ll_device_no, 19);
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.ll_main_vehicle_details, 20);
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.ll_vin, 21);
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.ll_car_type, 22);
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.ll_color, 23);
    }
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x1, the only
     * bit this binding uses.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView carTypeValue;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView colorValue;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView vinValue;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mainVehicleValue;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView userNameValue;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView deviceNoValue;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView carTypeLabelValue;

    /**
     * mapBindings walks the root and returns 24 slots. Slots 17 to 23 come from VIEWS_WITH_IDS,
     * and slots 0 to 16 are the remaining views it locates by binding tag.
     */
    public ProfileDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, INCLUDES, VIEWS_WITH_IDS));
    }
    private ProfileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is bound. The arguments follow
        // ProfileLayoutBinding's parameter order, not slot order; for example llCarType takes slot
        // 22, which VIEWS_WITH_IDS ties to ll_car_type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
        // Clears the binding tags mapBindings used to find the tagged views in slots 0 to 16; the
        // id-mapped views in slots 17 to 23 are not touched.
        this.rootLayout.setTag(null);
        this.carTypeValue = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.carTypeValue.setTag(null);
        this.colorValue = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.colorValue.setTag(null);
        this.vinValue = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.vinValue.setTag(null);
        this.mainVehicleValue = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mainVehicleValue.setTag(null);
        this.userNameValue = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.userNameValue.setTag(null);
        this.deviceNoValue = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.deviceNoValue.setTag(null);
        this.carTypeLabelValue = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.carTypeLabelValue.setTag(null);
        this.tvUserName.setTag(null);
        this.tvDeviceNo.setTag(null);
        this.tvVin.setTag(null);
        this.tvCarType.setTag(null);
        this.tvColor.setTag(null);
        this.tvMainVehicle.setTag(null);
        this.tvUserNameLabel.setTag(null);
        this.tvVinLabel.setTag(null);
        this.tvCarTypeLabel.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first executeBindings.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: with only one bit in use, a full invalidate simply replaces
        // whatever was pending.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock invalidateAll uses, so an invalidate
            // arriving mid-bind leaves fresh flags for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so fonts are applied once after construction and again
        // only after a later full invalidate. Each view gets the medium, regular or bold string
        // resource passed to ViewBindings.setTextViewFont.
        if ((dirtyFlags & 0x1L) != 0) {
            app.util.ViewBindings.setTextViewFont(carTypeValue, carTypeValue.getResources().getString(com.spireon.kahu.R.string.medium));
            app.util.ViewBindings.setTextViewFont(colorValue, colorValue.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(vinValue, vinValue.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(mainVehicleValue, mainVehicleValue.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(userNameValue, userNameValue.getResources().getString(com.spireon.kahu.R.string.medium));
            app.util.ViewBindings.setTextViewFont(deviceNoValue, deviceNoValue.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(carTypeLabelValue, carTypeLabelValue.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(tvUserName, tvUserName.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(tvDeviceNo, tvDeviceNo.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(tvVin, tvVin.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(tvCarType, tvCarType.getResources().getString(com.spireon.kahu.R.string.bold));
            app.util.ViewBindings.setTextViewFont(tvColor, tvColor.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(tvMainVehicle, tvMainVehicle.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(tvUserNameLabel, tvUserNameLabel.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(tvVinLabel, tvVinLabel.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(tvCarTypeLabel, tvCarTypeLabel.getResources().getString(com.spireon.kahu.R.string.regular));
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any
            // invalidateAll until the next bind.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
