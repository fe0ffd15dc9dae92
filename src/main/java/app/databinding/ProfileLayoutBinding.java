/*
 * Abstract base for the profile layout. It holds the root LinearLayout, six row containers, the
 * toolbar and nine text views, all public and final. They are assigned once in the constructor and
 * read directly by subclasses such as ProfileDetailsBinding, which styles the text views in its
 * executeBindings. It declares no variables or setters, so any data binding lives in the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileLayoutBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout llCarType;
    public final android.widget.LinearLayout llColor;
    public final android.widget.LinearLayout llDeviceNo;
    public final android.widget.LinearLayout llMainVehicleDetails;
    public final android.widget.LinearLayout llUserName;
    public final android.widget.LinearLayout llVin;
    public final androidx.appcompat.widget.Toolbar profileToolbar;
    public final androidx.appcompat.widget.AppCompatTextView tvUserName;
    public final androidx.appcompat.widget.AppCompatTextView tvDeviceNo;
    public final androidx.appcompat.widget.AppCompatTextView tvVin;
    public final androidx.appcompat.widget.AppCompatTextView tvCarType;
    public final androidx.appcompat.widget.AppCompatTextView tvColor;
    /**
     * Typed as a plain TextView, unlike the other text fields. ProfileDetailsBinding fills it by
     * casting slot 4 to android.widget.TextView, so that view must be a TextView but need not be
     * an AppCompatTextView.
     */
    public final android.widget.TextView tvMainVehicle;
    public final androidx.appcompat.widget.AppCompatTextView tvUserNameLabel;
    public final androidx.appcompat.widget.AppCompatTextView tvVinLabel;
    public final androidx.appcompat.widget.AppCompatTextView tvCarTypeLabel;



    /**
     * Parameters are stored in field order exactly as given, with no checks. Subclasses must pass
     * the views in this sequence, as ProfileDetailsBinding does from its bindings array.
     */
    protected ProfileLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout llCarType
        , android.widget.LinearLayout llColor
        , android.widget.LinearLayout llDeviceNo
        , android.widget.LinearLayout llMainVehicleDetails
        , android.widget.LinearLayout llUserName
        , android.widget.LinearLayout llVin
        , androidx.appcompat.widget.Toolbar profileToolbar
        , androidx.appcompat.widget.AppCompatTextView tvUserName
        , androidx.appcompat.widget.AppCompatTextView tvDeviceNo
        , androidx.appcompat.widget.AppCompatTextView tvVin
        , androidx.appcompat.widget.AppCompatTextView tvCarType
        , androidx.appcompat.widget.AppCompatTextView tvColor
        , android.widget.TextView tvMainVehicle
        , androidx.appcompat.widget.AppCompatTextView tvUserNameLabel
        , androidx.appcompat.widget.AppCompatTextView tvVinLabel
        , androidx.appcompat.widget.AppCompatTextView tvCarTypeLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.llCarType = llCarType;
        this.llColor = llColor;
        this.llDeviceNo = llDeviceNo;
        this.llMainVehicleDetails = llMainVehicleDetails;
        this.llUserName = llUserName;
        this.llVin = llVin;
        this.profileToolbar = profileToolbar;
        this.tvUserName = tvUserName;
        this.tvDeviceNo = tvDeviceNo;
        this.tvVin = tvVin;
        this.tvCarType = tvCarType;
        this.tvColor = tvColor;
        this.tvMainVehicle = tvMainVehicle;
        this.tvUserNameLabel = tvUserNameLabel;
        this.tvVinLabel = tvVinLabel;
        this.tvCarTypeLabel = tvCarTypeLabel;
    }
}
