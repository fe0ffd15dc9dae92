/*
 * Binds one city row: a CityPlaces model fills the name and places text views, an Integer position
 * becomes the placeholder's background color, and a click listener reaches the card through a
 * reusable wrapper. Each setter stores its value in the inherited field, sets its own bit in
 * mDirtyFlags (0x1 model, 0x2 position, 0x4 listener) and asks for a rebind. executeBindings later
 * takes a snapshot of the bits and touches only the views whose inputs changed. Bit 0x8 stands for
 * everything, so the first pass, triggered by the constructor's invalidateAll, applies fonts,
 * text, background and listener together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CityPlacesItemBinding extends CityPlacesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on first need and kept for later passes, so a new listener replaces the delegate
     * inside the same wrapper instead of allocating another.
     */
    private CityClickWrapper mListenerWrapper;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public CityPlacesItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are filled from views under root: 0 the card, 1 the placeholder, 2 the name
        // text, 3 the places text, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CityPlacesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // Clears the lookup tags that mapBindings used to find these views.
        this.placeholderView.setTag(null);
        this.cardView.setTag(null);
        this.nameText.setTag(null);
        this.placesText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x8 already covers every input; each block in
            // executeBindings tests a mask that includes 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x4 is caught by the 0xc mask, which rebuilds the wrapper and reassigns the
            // card's listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPosition(java.lang.Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setCityPlaces(com.android.consumerapp.trips.model.CityPlaces cityPlaces) {
        this.cityPlaces = cityPlaces;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen under the same lock the setters use, so a setter that runs
            // after this point leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.consumerapp.trips.model.CityPlaces cityPlaces = this.cityPlaces;
        java.lang.String stringCityPlacesPlacesVisited = null;
        java.lang.Integer position = this.position;
        java.lang.String stringCityPlacesCityName = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int colorConvertColorPosition = 0;
        CityClickWrapper clickWrapper = null;

        // Mask 0x9 means the model changed or a full rebind is due. A null cityPlaces leaves both
        // strings null, and both text views are set to null below.
        if ((dirtyFlags & 0x9L) != 0) {
            if (cityPlaces != null) {
                // read cityPlaces.cityName
                stringCityPlacesCityName = cityPlaces.getCityName();
                // read cityPlaces.placesVisited
                stringCityPlacesPlacesVisited = cityPlaces.getPlacesVisited();
            }
        }
        // With a null listener clickWrapper stays null, so the card's click listener is removed
        // further down.
        if ((dirtyFlags & 0xcL) != 0 && clickListener != null) {
            clickWrapper = (((mListenerWrapper == null) ? (mListenerWrapper = new CityClickWrapper()) : mListenerWrapper).setListener(clickListener));
        }
        // Example: only setPosition ran, so dirtyFlags is 0x2; 0x2 & 0x9 and 0x2 & 0xc are 0,
        // while 0x2 & 0xa is 2, so only the background is redrawn. A null position unboxes to 0
        // and becomes color value 0.
        if ((dirtyFlags & 0xaL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(position)
            colorConvertColorPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.placeholderView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorConvertColorPosition));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.cardView.setOnClickListener(clickWrapper);
        }
        // Fonts depend on no input, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            app.util.ViewBindings.setTextViewFont(this.nameText, this.nameText.getResources().getString(com.spireon.kahu.R.string.bold));
            app.util.ViewBindings.setTextViewFont(this.placesText, this.placesText.getResources().getString(com.spireon.kahu.R.string.regular));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringCityPlacesCityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placesText, stringCityPlacesPlacesVisited);
        }
    }

    // Listener Stub Implementations
    public static class CityClickWrapper implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener mListener;

        /**
         * Returns null for a null listener so the caller can pass the result straight to
         * setOnClickListener and clear it.
         */
        public CityClickWrapper setListener(android.view.View.OnClickListener listner) {
            mListener = listner;
            return (listner == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards to whichever listener the last setListener call stored.
            this.mListener.onClick(view);
        }
    }
}
