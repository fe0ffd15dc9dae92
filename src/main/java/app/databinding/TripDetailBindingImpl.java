/*
 * Binds the trip detail layout. The constructor maps twenty-six slots, with 0 to 17 located by tag
 * and 18 to 25 by id, then requests a full rebind. Each setter stores its value, ORs its own bit
 * into mDirtyFlags under synchronized(this) and requests a rebind. The bits are 0x1 for the title,
 * 0x2 for the duration, 0x4 for the trip, 0x8 for the end time, 0x10 for the start time and 0x20
 * for the click listener, while 0x40 means everything. executeBindings takes and clears those
 * bits, then updates only the views whose own bit or the full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.trips.model.Trip;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.ViewBindings;

public class TripDetailBindingImpl extends TripDetailBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.spireon.kahu.R.id.fl_bg, 18);
		sViewsWithIds.put(com.spireon.kahu.R.id.view_start, 19);
		sViewsWithIds.put(com.spireon.kahu.R.id.geodenceAlertIcon, 20);
		sViewsWithIds.put(com.spireon.kahu.R.id.speedIcon, 21);
		sViewsWithIds.put(com.spireon.kahu.R.id.container, 22);
		sViewsWithIds.put(com.spireon.kahu.R.id.topSpeedIcon, 23);
		sViewsWithIds.put(com.spireon.kahu.R.id.avgSpeedContainer, 24);
		sViewsWithIds.put(com.spireon.kahu.R.id.avgSpeedIcon, 25);
	}

	private TripClickListenerImpl mTripClickListener;

	// Dirty Flags
	private long mDirtyFlags = -1;

	public TripDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
		// mapBindings returns an array of twenty-six views, which the private constructor casts
		// into the base fields.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
	}

	private TripDetailBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0, (LinearLayout) bindings[24], (AppCompatImageView) bindings[25],
				(LinearLayout) bindings[22], (LinearLayout) bindings[0], (RelativeLayout) bindings[18],
				(AppCompatImageView) bindings[20], (AppCompatTextView) bindings[3],
				(AppCompatImageView) bindings[21], (AppCompatImageView) bindings[23],
				(TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[16],
				(TextView) bindings[17], (TextView) bindings[9], (TextView) bindings[7],
				(TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[5],
				(TextView) bindings[4], (AppCompatTextView) bindings[6], (TextView) bindings[1],
				(TextView) bindings[2], (TextView) bindings[14], (TextView) bindings[15],
				(View) bindings[8], (View) bindings[19]);
		// Clears the lookup tags on every tag-located view, slots 0 to 17, once each one is held
		// in a field.
		this.endLayout.setTag(null);
		this.speedText.setTag(null);
		this.startTimeLabel.setTag(null);
		this.endTimeLabel.setTag(null);
		this.startTime.setTag(null);
		this.endTime.setTag(null);
		this.distanceLabel.setTag(null);
		this.distance.setTag(null);
		this.duration.setTag(null);
		this.durationLabel.setTag(null);
		this.avgSpeedLabel.setTag(null);
		this.avgSpeed.setTag(null);
		this.statusText.setTag(null);
		this.topSpeedLabel.setTag(null);
		this.topSpeed.setTag(null);
		this.tripTitleText.setTag(null);
		this.tripSubtitle.setTag(null);
		this.startDivider.setTag(null);
		setRootTag(root);
		// Sets only 0x40, which every update mask in executeBindings includes. The first pass
		// therefore applies the fonts, the drawable, the texts, the visibilities and the listener
		// from the current values, which are still null.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override
	public void setTrip(Trip Trip) {
		this.mTrip = Trip;
		synchronized (this) {
			// Bit 0x4 selects only the visibility step in the next pass.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(38);
		super.requestRebind();
	}

	@Override
	public void setEndTime(String EndTime) {
		this.mEndTime = EndTime;
		synchronized (this) {
			// Bit 0x8 triggers only the endTime text update.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	public void setClickListener(View.OnClickListener ClickListener) {
		this.mClickListener = ClickListener;
		synchronized (this) {
			// Bit 0x20 triggers only the listener wrapping and its assignment to endLayout.
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(10);
		super.requestRebind();
	}

	@Override
	public void setStartTime(String StartTime) {
		this.mStartTime = StartTime;
		synchronized (this) {
			// Bit 0x10 triggers only the startTime text update.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}

	@Override
	public void setDuration(String Duration) {
		this.mDuration = Duration;
		synchronized (this) {
			// Bit 0x2 triggers only the duration text update.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(35);
		super.requestRebind();
	}

	@Override
	public void setTripTitle(String TripTitle) {
		this.mTripTitle = TripTitle;
		synchronized (this) {
			// Bit 0x1 triggers only the tripTitleText update.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(36);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock. A setter running after this point
			// sets a new bit and schedules another pass rather than being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Fields are copied to locals so that the pass works on one consistent set of values, even
		// if a setter runs meanwhile.
		java.lang.String tripTitle = mTripTitle;
		java.lang.String duration = mDuration;
		com.android.consumerapp.trips.model.Trip trip = mTrip;
		java.lang.String endTime = mEndTime;
		java.lang.String startTime = mStartTime;
		android.view.View.OnClickListener clickListener = mClickListener;

		boolean tripHasTripStarted = false;
		int tripHasTripStartedViewINVISIBLEViewVISIBLE = 0;
		int tripHasTripStartedViewGONEViewVISIBLE = 0;
		int tripHasTripStartedViewVISIBLEViewGONE = 0;
		TripClickListenerImpl clickListenerImplIsNullNullClickListenerImplOnClick = null;

		// Mask 0x44 means a new Trip or a full rebind. With a null trip the flag stays false, so
		// the views take the not-started branch.
		if ((dirtyFlags & 0x44L) != 0) {

			if (trip != null) {
				// read trip.hasTripStarted()
				tripHasTripStarted = trip.hasTripStarted();
			}
			if ((dirtyFlags & 0x44L) != 0) {
				if (tripHasTripStarted) {
					dirtyFlags |= 0x100L;
					dirtyFlags |= 0x400L;
					dirtyFlags |= 0x1000L;
				} else {
					dirtyFlags |= 0x80L;
					dirtyFlags |= 0x200L;
					dirtyFlags |= 0x800L;
				}
			}

			// read trip.hasTripStarted() ? View.INVISIBLE : View.VISIBLE
			tripHasTripStartedViewINVISIBLEViewVISIBLE =
					((tripHasTripStarted) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
			// read trip.hasTripStarted() ? View.VISIBLE : View.GONE
			tripHasTripStartedViewVISIBLEViewGONE =
					((tripHasTripStarted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			// read trip.hasTripStarted() ? View.GONE : View.VISIBLE
			tripHasTripStartedViewGONEViewVISIBLE =
					((tripHasTripStarted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
		}
		// Mask 0x60 means a new listener or a full rebind. A null listener yields a null wrapper,
		// which clears the click handler.
		if ((dirtyFlags & 0x60L) != 0) {

			// wrap the listener only when one is set
			clickListenerImplIsNullNullClickListenerImplOnClick = ((clickListener != null)
					? ((mTripClickListener == null)
					? (mTripClickListener = new TripClickListenerImpl())
					: mTripClickListener)
					.pop(clickListener) : null);
		}
		// Runs only on a full rebind. The fonts and the status drawable depend on no variable, so
		// one pass sets them until invalidateAll is called again.
		if ((dirtyFlags & 0x40L) != 0) {

			// Each text view gets either the medium or the regular string resource. Medium goes to
			// speedText, startTimeLabel, startTime, distance, duration, avgSpeed, statusText,
			// topSpeedLabel, topSpeed and tripTitleText, and regular goes to the rest.
			ViewBindings
					.setTextViewFont(this.speedText, this.speedText.getResources()
							.getString(com.spireon.kahu.R.string.medium));
			ViewBindings
					.setTextViewFont(this.startTimeLabel, this.startTimeLabel.getResources()
							.getString(com.spireon.kahu.R.string.medium));
			ViewBindings
					.setTextViewFont(this.endTimeLabel, this.endTimeLabel.getResources()
							.getString(com.spireon.kahu.R.string.regular));
			ViewBindings
					.setTextViewFont(this.startTime, this.startTime.getResources()
							.getString(com.spireon.kahu.R.string.medium));
			ViewBindings
					.setTextViewFont(this.endTime, this.endTime.getResources()
							.getString(com.spireon.kahu.R.string.regular));
			ViewBindings
					.setTextViewFont(this.distanceLabel, this.distanceLabel.getResources()
							.getString(com.spireon.kahu.R.string.regular));
			ViewBindings
					.setTextViewFont(this.distance, this.distance.getResources()
							.getString(com.spireon.kahu.R.string.medium));
			ViewBindings
					.setTextViewFont(this.duration, this.duration.getResources()
							.getString(com.spireon.kahu.R.string.medium));
			ViewBindings
					.setTextViewFont(this.durationLabel, this.durationLabel.getResources()
							.getString(com.spireon.kahu.R.string.regular));
			ViewBindings
					.setTextViewFont(this.avgSpeedLabel, this.avgSpeedLabel.getResources()
							.getString(com.spireon.kahu.R.string.regular));
			ViewBindings
					.setTextViewFont(this.avgSpeed, this.avgSpeed.getResources()
							.getString(com.spireon.kahu.R.string.medium));
			ViewBindings
					.setTextViewFont(this.statusText, this.statusText.getResources()
							.getString(com.spireon.kahu.R.string.medium));
			// The drawable is set once here, while statusText visibility later follows the trip
			// state.
			TextViewBindingAdapter.setDrawableStart(this.statusText,
					AppCompatResources.getDrawable(this.statusText.getContext(), com.spireon.kahu.R.drawable.ic_moving_car_small_wrapper));
			ViewBindings
					.setTextViewFont(this.topSpeedLabel, this.topSpeedLabel.getResources()
							.getString(com.spireon.kahu.R.string.medium));
			ViewBindings
					.setTextViewFont(this.topSpeed, this.topSpeed.getResources()
							.getString(com.spireon.kahu.R.string.medium));
			ViewBindings
					.setTextViewFont(this.tripTitleText, this.tripTitleText.getResources()
							.getString(com.spireon.kahu.R.string.medium));
			ViewBindings
					.setTextViewFont(this.tripSubtitle, this.tripSubtitle.getResources()
							.getString(com.spireon.kahu.R.string.regular));
		}
		// endLayout is the only view given the listener; no other view in this layout receives
		// one.
		if ((dirtyFlags & 0x60L) != 0) {

			this.endLayout.setOnClickListener(clickListenerImplIsNullNullClickListenerImplOnClick);
		}
		// Mask 0x50 means the start time changed or a full rebind is pending.
		if ((dirtyFlags & 0x50L) != 0) {

			TextViewBindingAdapter
					.setText(this.startTime, startTime);
		}
		// Mask 0x48 means the end time changed or a full rebind is pending.
		if ((dirtyFlags & 0x48L) != 0) {

			TextViewBindingAdapter
					.setText(this.endTime, endTime);
		}
		// Worked case: setTrip with hasTripStarted() true leaves dirty at 0x4, so distanceLabel
		// and distance become GONE, statusText VISIBLE and startDivider INVISIBLE. A not-started
		// or null trip gives distanceLabel and distance VISIBLE, statusText GONE and startDivider
		// VISIBLE. INVISIBLE keeps startDivider's layout space.
		if ((dirtyFlags & 0x44L) != 0) {

			this.distanceLabel.setVisibility(tripHasTripStartedViewGONEViewVISIBLE);
			this.distance.setVisibility(tripHasTripStartedViewGONEViewVISIBLE);
			this.statusText.setVisibility(tripHasTripStartedViewVISIBLEViewGONE);
			this.startDivider.setVisibility(tripHasTripStartedViewINVISIBLEViewVISIBLE);
		}
		// Mask 0x42 means the duration changed or a full rebind is pending.
		if ((dirtyFlags & 0x42L) != 0) {

			TextViewBindingAdapter
					.setText(this.duration, duration);
		}
		// Mask 0x41 means the title changed or a full rebind is pending.
		if ((dirtyFlags & 0x41L) != 0) {

			TextViewBindingAdapter
					.setText(this.tripTitleText, tripTitle);
		}
	}

	// Listener Stub Implementations
	public static class TripClickListenerImpl implements android.view.View.OnClickListener {

		private View.OnClickListener value;

		/**
		 * Stores the listener and returns itself, or returns null for a null listener. The one
		 * instance is reused on every pass.
		 */
		public TripClickListenerImpl pop(View.OnClickListener value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			// Within this class, pop is only called with a non-null listener before the wrapper is
			// installed, so value is set when a click arrives.
			this.value.onClick(arg0);
		}
	}
}
