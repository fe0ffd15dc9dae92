/*
 * Base type exposing the views of a vehicle-details header as public final fields, each assigned
 * once from the subclass constructor. It has no binding logic; that lives in
 * VehicleDetailsBinding2, which passes the layout root itself as headerContainer.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleDetailsBaseBinding extends ViewDataBinding {

    public final CoordinatorLayout headerContainer;

    public final AppCompatImageView vehicleImage;

    public final LinearLayout detailsCard;

    public final TextView accountSelector;

    public final AppCompatTextView batteryVoltage;

    public final AppCompatTextView vehicleAddress;

    public final TextView subtitle;

    public final TextView title;

    /**
     * Callers cast mapped slots in this fixed parameter order; several parameters share the
     * TextView or AppCompatTextView type, so a swapped argument still compiles.
     */
    protected VehicleDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout headerContainer, AppCompatImageView vehicleImage, LinearLayout detailsCard, TextView accountSelector, AppCompatTextView batteryVoltage, AppCompatTextView vehicleAddress, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.vehicleImage = vehicleImage;
        this.detailsCard = detailsCard;
        this.accountSelector = accountSelector;
        this.batteryVoltage = batteryVoltage;
        this.vehicleAddress = vehicleAddress;
        this.subtitle = subtitle;
        this.title = title;
    }

}
