/*
 * Base binding for a card layout with a name text and a places text next to a placeholder view. It
 * holds those four views plus three bindable variables: a CityPlaces model, an Integer position
 * and a click listener. The views are fixed at construction. The variables live in protected
 * fields that a subclass fills through the abstract setters and reads when it binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CityPlacesBinding
    extends ViewDataBinding {


    @NonNull
    public final View placeholderView;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView placesText;

    // fields
    @Nullable
    protected com.android.consumerapp.trips.model.CityPlaces cityPlaces;
    /**
     * Boxed and marked nullable, so null stands for "no position set", separate from any real
     * index.
     */
    @Nullable
    protected Integer position;


    // listeners
    @Nullable
    protected View.OnClickListener clickListener;

    protected CityPlacesBinding(Object bindingComponent, View root, int localFieldCount
        , View placeholderView
        , androidx.cardview.widget.CardView cardView
        , androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatTextView placesText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.placeholderView = placeholderView;
        this.cardView = cardView;
        this.nameText = nameText;
        this.placesText = placesText;
    }


    public abstract void setPosition(@Nullable java.lang.Integer position);

    public abstract void setCityPlaces(@Nullable com.android.consumerapp.trips.model.CityPlaces CityPlaces);

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
}
