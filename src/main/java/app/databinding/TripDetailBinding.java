/*
 * Declares typed references to twenty-six views of a trip detail layout and six bindable values: a
 * Trip, start and end times, a duration, a title and a click listener. TripDetailBindingImpl
 * implements the setters. Each one stores its value in the protected field, marks a dirty bit and
 * requests a rebind. executeBindings then writes the times, duration and title as text, uses the
 * Trip only to switch visibilities, and installs the listener on endLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.trips.model.Trip;

public abstract class TripDetailBinding extends ViewDataBinding {
	public final LinearLayout tripLayout;

	public final AppCompatImageView tripIcon;

	public final LinearLayout startLayout;

	public final LinearLayout endLayout;

	public final RelativeLayout speedLayout;

	public final AppCompatImageView speedIcon;

	public final AppCompatTextView speedText;

	public final AppCompatImageView startIcon;

	public final AppCompatImageView endIcon;

	public final TextView startTimeLabel;

	public final TextView endTimeLabel;

	public final TextView startTime;

	public final TextView endTime;

	public final TextView distanceLabel;

	public final TextView distance;

	public final TextView duration;

	public final TextView durationLabel;

	public final TextView avgSpeedLabel;

	public final TextView avgSpeed;

	public final AppCompatTextView statusText;

	public final TextView topSpeedLabel;

	public final TextView topSpeed;

	public final TextView tripTitleText;

	public final TextView tripSubtitle;

	public final View startDivider;

	public final View endDivider;

	/**
	 * Installed only on endLayout. It is wrapped, so a null value clears that view's click
	 * handler.
	 */
	protected View.OnClickListener mClickListener;

	/**
	 * mEndTime, mStartTime, mDuration and mTripTitle go unchanged into the endTime, startTime,
	 * duration and tripTitleText views. A null value is passed straight through to setText.
	 */
	protected String mEndTime;

	protected String mStartTime;

	protected String mDuration;

	protected String mTripTitle;

	/**
	 * Only hasTripStarted() is read from this value. A null trip is treated the same as a trip
	 * that has not started.
	 */
	protected Trip mTrip;

	/**
	 * All twenty-six views arrive by position, and many share the TextView type. The argument
	 * order must therefore match the field assignments below exactly.
	 */
	protected TripDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout tripLayout, AppCompatImageView tripIcon, LinearLayout startLayout,
			LinearLayout endLayout, RelativeLayout speedLayout, AppCompatImageView speedIcon,
			AppCompatTextView speedText, AppCompatImageView startIcon, AppCompatImageView endIcon,
			TextView startTimeLabel, TextView endTimeLabel, TextView startTime, TextView endTime,
			TextView distanceLabel, TextView distance, TextView duration, TextView durationLabel,
			TextView avgSpeedLabel, TextView avgSpeed, AppCompatTextView statusText,
			TextView topSpeedLabel, TextView topSpeed, TextView tripTitleText,
			TextView tripSubtitle, View startDivider, View endDivider) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tripLayout = tripLayout;
		this.tripIcon = tripIcon;
		this.startLayout = startLayout;
		this.endLayout = endLayout;
		this.speedLayout = speedLayout;
		this.speedIcon = speedIcon;
		this.speedText = speedText;
		this.startIcon = startIcon;
		this.endIcon = endIcon;
		this.startTimeLabel = startTimeLabel;
		this.endTimeLabel = endTimeLabel;
		this.startTime = startTime;
		this.endTime = endTime;
		this.distanceLabel = distanceLabel;
		this.distance = distance;
		this.duration = duration;
		this.durationLabel = durationLabel;
		this.avgSpeedLabel = avgSpeedLabel;
		this.avgSpeed = avgSpeed;
		this.statusText = statusText;
		this.topSpeedLabel = topSpeedLabel;
		this.topSpeed = topSpeed;
		this.tripTitleText = tripTitleText;
		this.tripSubtitle = tripSubtitle;
		this.startDivider = startDivider;
		this.endDivider = endDivider;
	}

	/**
	 * A setter's change reaches the views on the next binding pass, not immediately.
	 */
	public abstract void setTrip(Trip trip);

	public abstract void setEndTime(String endTime);

	public abstract void setClickListener(View.OnClickListener clickListener);

	public abstract void setStartTime(String startTime);

	public abstract void setDuration(String duration);

	public abstract void setTripTitle(String tripTitle);
}
