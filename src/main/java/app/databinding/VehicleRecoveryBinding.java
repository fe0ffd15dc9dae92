/*
 * Binds a vehicle recovery screen. The constructor maps twenty slots and passes nineteen of them,
 * including three included bindings, to the superclass. It keeps the root layout and registers the
 * includes as children. setClickListener sets 0x8 and invalidateAll sets 0x10 in a lock-guarded
 * mask. executeBindings snapshots and clears the mask, attaches the click delegate to the save
 * button on either bit, applies fonts on 0x10, then flushes the includes. Pending checks and
 * invalidation extend to all three includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class VehicleRecoveryBinding extends AccountBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    static {
        // The linear layout in slot 1 includes three layouts, in order, into slots 12, 13 and 14.
        // The constructor casts those slots to the three child binding types.
        includes = new ViewDataBinding.IncludedLayouts(20);
        includes.setIncludes(1, new String[]{"vr_recovery_link", "vr_contact_police", "vr_info_needed_support"}, new int[]{12, 13, 14}, new int[]{R.layout.vr_recovery_link, R.layout.vr_contact_police, R.layout.vr_info_needed_support});
    }
    /**
     * Warning container, asset info, vehicle image and two containers are resolved by id into
     * slots 15 to 19.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_warning_container, 15);
        viewsWithIds.put(R.id.clAssetInfo, 16);
        viewsWithIds.put(R.id.ivVehicleImage, 17);
        viewsWithIds.put(R.id.container1, 18);
        viewsWithIds.put(R.id.container3, 19);
    }

    private final ConstraintLayout rootLayout3;
    /**
     * The constructor's invalidateAll replaces this with 0x10.
     */
    private long dirtyFlags = -1L;
    /**
     * Created on first use and reused, so the save button always follows the most recently wrapped
     * listener.
     */
    private ClickDelegate clickDelegate;

    public VehicleRecoveryBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, includes, viewsWithIds));
    }
    private VehicleRecoveryBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 3
                , (ConstraintLayout) bindings[16]
                , (AppCompatButton) bindings[11]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[19]
                , (AppCompatImageView) bindings[17]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[15]
                , (AddressFormBinding) bindings[12]
                , (PsapDetailsBinding) bindings[13]
                , (FormBinding) bindings[14]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        this.saveButton.setTag(null);
        this.nameLayout.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        // Registering the includes as contained bindings routes a rebind requested by any of them
        // through this binding.
        setContainedBinding(this.addressField);
        setContainedBinding(this.phoneField);
        setContainedBinding(this.countryField);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.statusText.setTag(null);
        this.hintText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x8 marks only a listener change, so the fonts are skipped on a pass that sees
            // just this bit.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so concurrent changes set fresh bits and cause
            // another pass.
            this.dirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Mask 0x18 is 0x8 combined with 0x10. A null listener yields null, which removes the save
        // button's handler.
        VehicleRecoveryBinding.ClickDelegate clickListenerAndroidxDatabindingViewDataBindingSafeUnboxClickListener = (dirtyFlags & 0x18L) != 0 ? (clickListener != null) ? ((this.clickDelegate == null) ? (this.clickDelegate = new ClickDelegate()) : this.clickDelegate).wrap(clickListener) : null : null;
        android.content.res.Resources resources2 = null;
        android.content.res.Resources resources3 = null;
        android.content.res.Resources resources4 = null;
        android.content.res.Resources resources5 = null;
        android.content.res.Resources resources6 = null;
        android.content.res.Resources resources7 = null;
        android.content.res.Resources resources8 = null;
        android.content.res.Resources resources9 = null;
        android.content.res.Resources resources0 = null;
        android.content.res.Resources resources1 = null;
        // Ten resource lookups run only under 0x10, the same guard as the font block, so none is
        // read while null. For example, mask 0x8 rebinds only the listener.
        if ((dirtyFlags & 0x10L) != 0) {

                resources2 = this.saveButton.getResources();
            resources3 = this.nameText.getResources();
            resources4 = this.emailText.getResources();
            resources5 = this.statusText.getResources();
            resources6 = this.hintText.getResources();
            resources7 = this.titleText.getResources();
            resources8 = this.subtitleText.getResources();
            resources9 = this.bodyText.getResources();
            resources0 = this.footerText.getResources();
            resources1 = this.actionText.getResources();
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The save button is the only view in this binding that receives the click delegate.
            this.saveButton.setOnClickListener(clickListenerAndroidxDatabindingViewDataBindingSafeUnboxClickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The button goes through setButtonFont. titleText, bodyText and actionText read
            // R.string.regular; the others read R.string.medium.
            ViewBindings.setButtonFont(this.saveButton, resources2.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.nameText, resources3.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.emailText, resources4.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.statusText, resources5.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.hintText, resources6.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.titleText, resources7.getString(R.string.regular));
            ViewBindings.setTextViewFont(this.subtitleText, resources8.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.bodyText, resources9.getString(R.string.regular));
            ViewBindings.setTextViewFont(this.footerText, resources0.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.actionText, resources1.getString(R.string.regular));
        }
        // The includes run their pending bindings after this binding's own, within the same pass.
        ViewDataBinding.executeBindingsOn(this.addressField);
        ViewDataBinding.executeBindingsOn(this.phoneField);
        ViewDataBinding.executeBindingsOn(this.countryField);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any include with pending work makes the whole screen report pending.
        if (addressField.hasPendingBindings()) {
            return true;
        }
        if (phoneField.hasPendingBindings()) {
            return true;
        }
        if (countryField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x8. The listener still rebinds, because the 0x18
                // mask includes 0x10.
                dirtyFlags = 0x10L;
        }
        // Invalidation cascades, so each include also reapplies all of its bindings on the next
        // pass.
        addressField.invalidateAll();
        phoneField.invalidateAll();
        countryField.invalidateAll();
        requestRebind();
    }
    public static class ClickDelegate implements OnClickListener {
        private OnClickListener delegate;

        public ClickDelegate wrap(OnClickListener value) {
            this.delegate = value;
            // Returning null for a null listener prevents installing a delegate that would forward
            // to null.
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
