/*
 * Abstract binding for a vehicle detail layout. It holds a header RelativeLayout with left and
 * right icons, a details LinearLayout, and six text views named for name, make, model, year, VIN
 * and status. It also has a click-listener variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleDetailBinding extends ViewDataBinding {
    public final AppCompatImageView iconLeft;
    public final RelativeLayout headerLayout;
    public final AppCompatImageView iconRight;
    public final LinearLayout detailsContainer;
    public final TextView nameText;
    public final TextView makeText;
    public final TextView modelText;
    public final TextView yearText;
    public final TextView vinText;
    public final TextView statusText;
    /**
     * Protected, so outside code changes it only through setClickListener; it starts null.
     */
    protected View.OnClickListener mClickListener;
    /**
     * Each view is stored by position into a public final field, so a subclass that passes them
     * out of order would bind views under the wrong names.
     */
    protected VehicleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconLeft
        , RelativeLayout headerLayout
        , AppCompatImageView iconRight
        , LinearLayout detailsContainer
        , TextView nameText
        , TextView makeText
        , TextView modelText
        , TextView yearText
        , TextView vinText
        , TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.headerLayout = headerLayout;
        this.iconRight = iconRight;
        this.detailsContainer = detailsContainer;
        this.nameText = nameText;
        this.makeText = makeText;
        this.modelText = modelText;
        this.yearText = yearText;
        this.vinText = vinText;
        this.statusText = statusText;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
}
