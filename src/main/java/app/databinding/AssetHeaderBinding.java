/*
 * Gives the asset bottom sheet its view references as public final fields and declares three
 * bindable variables whose setters a concrete subclass supplies. Callers use the view fields to
 * read the typed geofence name and seek bar directly. The setters hand values to layout
 * expressions. Together with the constructor, they form the contract a subclass must meet: it
 * passes every view in and stores and rebinds each variable.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.core.model.Asset;

/**
 * Base of the lkl_bottom_layout binding (AssetSheetBinding): the asset bottom sheet with its
 * geofence name, resize bar and options. Variables: asset, clickListener and value.
 */
public abstract class AssetHeaderBinding extends ViewDataBinding {
    public final RelativeLayout bottomSheetRoot;
    public final EditText etBottomSheetTitle;
    public final AppCompatImageView ivCreateGeofence;
    public final AppCompatImageView ivDirections;
    public final AppCompatImageView ivDrag;
    public final AppCompatImageView ivShare;
    public final LinearLayout llOptions;
    public final LinearLayout llDirections;
    public final RelativeLayout llInfo;
    public final LinearLayout llShare;
    public final RelativeLayout rlResize;
    public final LinearLayout rlCreateGeofence;
    public final SeekBar sbDragBar;
    public final TextView tvAddress;
    public final TextView tvGeofenceSize;
    public final TextView tvAssetName;
    public final TextView tvBatteryVoltage;
    public final AppCompatTextView tvLine3;
    public final TextView tvInfoValue;
    public final TextView tvSeekProgress;
    public final TextView tvTitle;
    public final View viewSeperator1;
    public final View viewSeperator2;

    /**
     * The variables are protected so the subclass's binding code can read the last values set.
     * Each stays null until its setter runs.
     */
    protected Asset asset;
    protected View.OnClickListener clickListener;
    /**
     * The value is boxed, so it may be null and layout expressions have to handle that.
     */
    protected Double value;

    /**
     * The parameter order differs from the field order: viewSeperator1 and viewSeperator2 come
     * before tvTitle at the end. A subclass must pass views in this parameter order, not the order
     * of the field declarations.
     */
    protected AssetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout bottomSheetRoot, EditText etBottomSheetTitle,
            AppCompatImageView ivCreateGeofence, AppCompatImageView ivDirections,
            AppCompatImageView ivDrag, AppCompatImageView ivShare, LinearLayout llOptions,
            LinearLayout llDirections, RelativeLayout llInfo, LinearLayout llShare,
            RelativeLayout rlResize, LinearLayout rlCreateGeofence, SeekBar sbDragBar, TextView tvAddress,
            TextView tvGeofenceSize, TextView tvAssetName, TextView tvBatteryVoltage,
            AppCompatTextView tvLine3, TextView tvInfoValue, TextView tvSeekProgress,
            View viewSeperator1, View viewSeperator2, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetRoot = bottomSheetRoot;
        this.etBottomSheetTitle = etBottomSheetTitle;
        this.ivCreateGeofence = ivCreateGeofence;
        this.ivDirections = ivDirections;
        this.ivDrag = ivDrag;
        this.ivShare = ivShare;
        this.llOptions = llOptions;
        this.llDirections = llDirections;
        this.rlCreateGeofence = rlCreateGeofence;
        this.llShare = llShare;
        this.rlResize = rlResize;
        this.llInfo = llInfo;
        this.sbDragBar = sbDragBar;
        this.tvAddress = tvAddress;
        this.tvGeofenceSize = tvGeofenceSize;
        this.tvAssetName = tvAssetName;
        this.tvBatteryVoltage = tvBatteryVoltage;
        this.tvLine3 = tvLine3;
        this.tvInfoValue = tvInfoValue;
        this.tvSeekProgress = tvSeekProgress;
        this.viewSeperator1 = viewSeperator1;
        this.viewSeperator2 = viewSeperator2;
        this.tvTitle = tvTitle;
    }

    /**
     * Each abstract setter is where the subclass records the value and requests a rebind.
     * setOnClickListener is the setter for the clickListener variable.
     */
    public abstract void setAsset(Asset asset);

    public abstract void setOnClickListener(View.OnClickListener clickListener);

    public abstract void setValue(Double value);
}
