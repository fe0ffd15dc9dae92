/*
 * Declares a place card: business name, address and visit-count texts, a colored count marker, a
 * guideline and the clickable card, plus four variables. PlaceCardBindingImpl fills the texts from
 * the Place, picks singular or plural wording from the plural flag, colors the marker from the
 * count and attaches the listener to the card.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.trips.model.places.Place;

public abstract class PlaceCardBinding extends ViewDataBinding {

    public final TextView textVisits;
    public final Guideline guideline;
    public final View countView;
    public final TextView textAddress;
    public final TextView textBusinessName;
    public final CardView cardPlace;
    protected Place place;
    protected Boolean plural;
    /**
     * Set through setCount. The implementation uses it only as a color for countView's background;
     * the visit text counts place.getVisits() instead.
     */
    protected Integer visitCount;
    protected View.OnClickListener clickListener;

    protected PlaceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView textVisits, Guideline guideline,
                               View countView, TextView textAddress, TextView textBusinessName,
                               CardView cardPlace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textVisits = textVisits;
        this.guideline = guideline;
        this.countView = countView;
        this.textAddress = textAddress;
        this.textBusinessName = textBusinessName;
        this.cardPlace = cardPlace;
    }

    public abstract void setPlace(@Nullable Place place);

    public abstract void setPlural(@Nullable Boolean plural);

    public abstract void setCount(@Nullable Integer count);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
