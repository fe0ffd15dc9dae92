/*
 * Fills a details panel from a PSAPModel and routes clicks from three of its views to one
 * listener. Each setter stores its value, sets a dirty bit (1 for the listener, 2 for the model),
 * notifies the property change and requests a rebind, while invalidateAll sets bit 4.
 * executeBindings takes and clears the bits under the lock and updates only what they cover: fonts
 * on bit 4, listeners on bits 1 or 4, and text and visibility on bits 2 or 4. The listener is
 * attached through one cached PoliceClickWrapper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;
import com.android.consumerapp.vehicleRecovery.model.PSAPApiResponseModel;
import com.spireon.kahu.R;

public class PoliceStationBinding extends PsapDetailsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private PoliceClickWrapper cachedClickListener;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The search icon is the only view looked up by id; it lands in slot 8 of the nine-slot
        // array the constructor unpacks.
        sViewsWithIds.put(R.id.ivPoliceStationSearch, 8);
    }

    public PoliceStationBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, PoliceStationBinding.sIncludes, PoliceStationBinding.sViewsWithIds));
    }

    private PoliceStationBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (AppCompatTextView)array[1], (AppCompatTextView)array[7], (LinearLayout)array[0], (AppCompatImageView)array[4], (AppCompatImageView)array[8], (AppCompatTextView)array[6], (AppCompatTextView)array[5], (AppCompatEditText)array[3], (AppCompatTextView)array[2]);
        this.dirtyFlags = -1L;
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.detailsLayout.setTag(null);
        this.phoneIcon.setTag(null);
        this.phoneText.setTag(null);
        this.distanceText.setTag(null);
        this.notesInput.setTag(null);
        this.submitText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPsapModel(final PSAPApiResponseModel.PSAPModel psapModel) {
        this.psapModel = psapModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.clickListener;
        final PSAPApiResponseModel.PSAPModel psapModel = this.psapModel;
        String address = null;
        PoliceClickWrapper wrapper = null;
        // Mask 0x5 is bit 1 or bit 4; a null listener leaves wrapper null, so the block below
        // clears the listeners on all three views.
        if ((dirtyFlags & 0x5L) != 0x0L && clickListener != null) {
            PoliceClickWrapper cachedClickListener;
            if ((cachedClickListener = this.cachedClickListener) == null) {
                cachedClickListener = (this.cachedClickListener = new PoliceClickWrapper());
            }
            wrapper = cachedClickListener.wrap(clickListener);
        }
        final long modelDirty = dirtyFlags & 0x6L;
        boolean hasModel = false;
        int visibility = 0;
        if (modelDirty != 0x0L) {
            hasModel = psapModel != null;
            if (modelDirty != 0x0L) {
                if (hasModel) {
                    // These branch bits change only the local copy: 0x10 and 0x100 later allow
                    // reading the address and agency from the model, and 0x8, 0x20 and 0x80 are
                    // not read again.
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x80L;
                }
            }
            if (!hasModel) {
                // 8 is View.GONE; without a model the address, phone and distance views collapse,
                // and with a model visibility stays 0 (VISIBLE).
                visibility = 8;
            }
        }
        String agency = (dirtyFlags & 0x100L) != 0x0L && psapModel != null ? psapModel.getAgency() : null;
        final String modelAddress = (dirtyFlags & 0x10L) != 0x0L && psapModel != null ? psapModel.getAddress() : null;
        final long textDirty = dirtyFlags & 0x6L;
        if (textDirty != 0x0L) {
            // Without a model the address and agency are shown empty.
            address = hasModel ? modelAddress : "";
            if (!hasModel) {
                agency = "";
            }
        }
        else {
            // When neither bit 2 nor bit 4 is set, the text block below is skipped, so agency is
            // not needed.
            agency = null;
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            ViewBindings.setTextViewFont(this.nameText, this.nameText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.addressText, this.addressText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.phoneText, this.phoneText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.distanceText, this.distanceText.getResources().getString(R.string.medium));
            ViewBindings.setEditTextFont(this.notesInput, this.notesInput.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.submitText, this.submitText.getResources().getString(R.string.medium));
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            // One wrapper serves all three views, so the listener tells them apart by the View
            // passed to onClick.
            this.addressText.setOnClickListener(wrapper);
            this.phoneIcon.setOnClickListener(wrapper);
            this.notesInput.setOnClickListener(wrapper);
        }
        if (textDirty != 0x0L) {
            this.addressText.setVisibility(visibility);
            // phoneText shows the model's address and distanceText its agency; with a null model
            // both get an empty string and all three views get visibility 8.
            TextViewBindingAdapter.setText(this.phoneText, address);
            this.phoneText.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.distanceText, agency);
            this.distanceText.setVisibility(visibility);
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
            // Every test in executeBindings includes bit 4, so a full invalidation redoes fonts,
            // listeners and model text.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * Lets the same listener object stay on the views while the delegate changes; wrap returns
     * null for a null delegate, so views then get no listener rather than this wrapper.
     */
    public static class PoliceClickWrapper implements View.OnClickListener
    {
        private View.OnClickListener value;

        @Override
        public void onClick(final View view) {
            this.value.onClick(view);
        }

        public PoliceClickWrapper wrap(final View.OnClickListener value) {
            this.value = value;
            PoliceClickWrapper policeClickWrapper;
            if (this.value == null) {
                policeClickWrapper = null;
            }
            else {
                policeClickWrapper = this;
            }
            return policeClickWrapper;
        }
    }
}
