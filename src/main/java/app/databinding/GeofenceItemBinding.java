/*
 * Declares the binding for one geofence row: a name, two address lines, an icon, a delete icon, a
 * progress bar and the row container. The constructor fixes the views in public final fields. Data
 * enters only through the abstract setGeofence and setClickListener. The protected geofence and
 * clickListener fields are there for an implementation to store those values in before it updates
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.geofence.model.Geofence;

public abstract class GeofenceItemBinding extends ViewDataBinding {

	/**
	 * Nothing in this class assigns this field or the listener below; subclass code must assign
	 * them.
	 */
	protected Geofence geofence;
	protected View.OnClickListener clickListener;

	/**
	 * The parameter order must match the positional casts made by the implementation's slot array,
	 * since the two address TextViews and the two image views could be swapped without a compile
	 * error.
	 */
	protected GeofenceItemBinding(Object _bindingComponent, View _root,
	                              int _localFieldCount, AppCompatTextView tvGeofenceName,
	                              AppCompatImageView ivDelete,
	                              AppCompatImageView ivGeofenceIcon,
	                              LinearLayout llGeofence,
	                              ProgressBar progressBar,
	                              TextView tvAddressLine1,
	                              TextView tvAddressLine2) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tvGeofenceName = tvGeofenceName;
		this.ivDelete = ivDelete;
		this.ivGeofenceIcon = ivGeofenceIcon;
		this.llGeofence = llGeofence;
		this.progressBar = progressBar;
		this.tvAddressLine1 = tvAddressLine1;
		this.tvAddressLine2 = tvAddressLine2;

	}

	public abstract void setGeofence(Geofence geofence);

	public abstract void setClickListener(View.OnClickListener clickListener);

	public final AppCompatTextView tvGeofenceName;
	public final AppCompatImageView ivDelete;
	public final AppCompatImageView ivGeofenceIcon;
	public final LinearLayout llGeofence;
	public final ProgressBar progressBar;
	public final TextView tvAddressLine1;
	public final TextView tvAddressLine2;
}
