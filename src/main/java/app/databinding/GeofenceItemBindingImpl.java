/*
 * Fills one geofence row from a Geofence and a click listener. Each setter stores its value, ORs
 * its dirty bit into dirtyFlags under the lock, notifies observers and requests a rebind.
 * executeBindings later takes and clears the flags and updates only the views whose bits are set.
 * The name is trimmed and a null second address line shows as empty. Fonts are applied only on a
 * full rebind, and the delete icon and row container share one cached ClickListenerWrapper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;
import com.android.consumerapp.geofence.model.Geofence;

public class GeofenceItemBindingImpl extends GeofenceItemBinding  {
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
	
	private static final SparseIntArray viewsWithIds;

	
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(com.spireon.kahu.R.id.ivGeofenceIcon, 6);
		// Only the icon and the progress bar are found by id; slots 1 to 5 come from binding tags,
		// which the constructor then clears.
		viewsWithIds.put(com.spireon.kahu.R.id.progress_bar, 7);
	}
	// views
	private final LinearLayout rootLayout;
	// 0x1: geofence changed, 0x2: click listener changed, 0x10: full rebind
	private long dirtyFlags = -1L;
	/**
	 * Reused across rebinds, so a new listener replaces the target of the same wrapper instead of
	 * allocating another one.
	 */
	private ClickListenerWrapper cachedClickListenerWrapper;
	

	public GeofenceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
	}

	private GeofenceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots go in the base constructor's order: 2 is the name, 5 the delete icon, 6 the
		// geofence icon, 1 the row, 7 the progress bar, and 3 and 4 the address lines.
		super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (LinearLayout) bindings[1], (ProgressBar) bindings[7], (TextView) bindings[3], (TextView) bindings[4]
				);
		this.tvGeofenceName.setTag(null);
		this.ivDelete.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.llGeofence.setTag(null);
		this.tvAddressLine1.setTag(null);
		this.tvAddressLine2.setTag(null);
		setRootTag(root);
		
		// Sets the flags to 0x10. Because the 0x11 and 0x12 masks both contain that bit, the first
		// pass reads the geofence, applies fonts and wires listeners.
		invalidateAll();
	}
	
	@Override
	public void setClickListener(View.OnClickListener ClickListener) {
		this.clickListener = ClickListener;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		// The argument identifies the changed property to observers; the listener and the geofence
		// each notify with their own id.
		notifyPropertyChanged(10);
		super.requestRebind();
	}
	
	@Override
	public void setGeofence(Geofence Geofence) {
		this.geofence = Geofence;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// The rest of the method tests this local copy; the bits ORed into it below never reach
		// the field.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Geofence geofence = this.geofence;
		String geofenceAddressLine1 = null;
		String geofenceName = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxGeofenceAddressLine2Null = false;
		boolean geofenceNameNotNull = false;
		View.OnClickListener clickListener = this.clickListener;
		String geofenceAddressLine2 = null;
		String tvGeofenceNameAndroidStringGeofenceNameNullTvGeofenceNameGetResourcesGetStringIMlevelonechildGeofenceName = null;
		ClickListenerWrapper clickListenerWrapper = null;

		// Runs when the geofence changed (0x1) or on a full rebind (0x10); a null geofence leaves
		// the name and both address lines null.
		if ((dirtyFlags & 0x11L) != 0) {



				if (geofence != null) {
					// read geofence.addressLine1
					geofenceAddressLine1 = geofence.getAddressLine1();
					// read geofence.addressLine2
					geofenceAddressLine2 = geofence.getAddressLine2();
					// read geofence.name
					geofenceName = geofence.getName();
				}


			// read geofence.addressLine2 == null
			androidxDatabindingViewDataBindingSafeUnboxGeofenceAddressLine2Null = geofenceAddressLine2 == null;
			// read geofence.name != null
			geofenceNameNotNull = geofenceName != null;
			// These branches record null-ness as extra bits in the local copy: 0x40 or 0x20 for
			// the second address line, and 0x100 or 0x80 for the name, where 0x100 later gates the
			// trim.
			if((dirtyFlags & 0x11L) != 0) {
				if(androidxDatabindingViewDataBindingSafeUnboxGeofenceAddressLine2Null) {
						dirtyFlags |= 0x40L;
				}
				else {
						dirtyFlags |= 0x20L;
				}
			}
			if((dirtyFlags & 0x11L) != 0) {
				if(geofenceNameNotNull) {
						dirtyFlags |= 0x100L;
				}
				else {
						dirtyFlags |= 0x80L;
				}
			}
		}
		// Runs for a new listener (0x2) or a full rebind; a null listener leaves the wrapper null,
		// so neither view gets a click handler.
		if ((dirtyFlags & 0x12L) != 0) {

				if (clickListener == null) {
					clickListenerWrapper = null;
				} else {
					clickListenerWrapper = cachedClickListenerWrapper;
					if (cachedClickListenerWrapper == null) {
						cachedClickListenerWrapper = new ClickListenerWrapper();
						clickListenerWrapper = cachedClickListenerWrapper;
					}
					// For a non-null listener this yields the cached wrapper itself, now
					// forwarding to the latest listener.
					clickListenerWrapper = clickListenerWrapper.setListener(clickListener);
				}
		}

		if ((dirtyFlags & 0x11L) != 0) {

				// read geofence.addressLine2 == null ? "" : geofence.addressLine2
				geofenceAddressLine2 = (androidxDatabindingViewDataBindingSafeUnboxGeofenceAddressLine2Null) ? "" : geofenceAddressLine2;
		}
		// Trims only when bit 0x100 says the name is not null, so "  Home " becomes "Home"; a null
		// name stays null and reaches setText as null.
		String geofenceNameTrimmed = (dirtyFlags & 0x100L) != 0 && geofenceName != null ? geofenceName.trim() : null;
		if ((dirtyFlags & 0x11L) != 0) {
				// read geofence.name != null ? geofence.name.trim() : geofence.name
				tvGeofenceNameAndroidStringGeofenceNameNullTvGeofenceNameGetResourcesGetStringIMlevelonechildGeofenceName = geofenceNameNotNull ? geofenceNameTrimmed : geofenceName;
		}
		if ((dirtyFlags & 0x11L) != 0) {

			TextViewBindingAdapter.setText(this.tvGeofenceName, tvGeofenceNameAndroidStringGeofenceNameNullTvGeofenceNameGetResourcesGetStringIMlevelonechildGeofenceName);
			TextViewBindingAdapter.setText(this.tvAddressLine1, geofenceAddressLine1);
			TextViewBindingAdapter.setText(this.tvAddressLine2, geofenceAddressLine2);
		}
		// Fonts depend on no data, so only bit 0x10 from invalidateAll reapplies them; setting a
		// new geofence leaves them as they are.
		if ((dirtyFlags & 0x10L) != 0) {

			ViewBindings.setTextViewFont(this.tvGeofenceName, tvGeofenceName.getResources().getString(com.spireon.kahu.R.string.medium));
			ViewBindings.setTextViewFont(this.tvAddressLine1, tvAddressLine1.getResources().getString(com.spireon.kahu.R.string.regular));
			ViewBindings.setTextViewFont(this.tvAddressLine2, tvAddressLine2.getResources().getString(com.spireon.kahu.R.string.regular));
		}
		if ((dirtyFlags & 0x12L) != 0) {

			// Both views forward to the one listener, which receives the clicked view as its
			// argument.
			this.ivDelete.setOnClickListener(clickListenerWrapper);
			this.llGeofence.setOnClickListener(clickListenerWrapper);
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites any pending bits with 0x10 instead of ORing into them; nothing is lost,
			// because 0x10 falls inside every mask that executeBindings tests.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}
    // forwards clicks to the bound listener
    public static class ClickListenerWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;

        /**
         * Returning null for a null listener makes the caller's result null, so the views get no
         * handler rather than a wrapper with nothing to forward to.
         */
        public ClickListenerWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
			return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
