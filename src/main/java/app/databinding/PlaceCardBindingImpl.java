/*
 * Binds one place card. The setters for place, plural, count and click listener each store a
 * value, set one bit (1, 2, 4 and 8 respectively) and request a rebind, and invalidateAll sets bit
 * 16. executeBindings snapshots the bits, derives display values only for the groups that changed
 * and pushes them to the views. The place supplies the trimmed address, the business name and its
 * visibility, and the number of visits; the plural flag picks the wording; the count becomes a
 * color for the marker view.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;
import com.android.consumerapp.trips.model.places.Place;
import com.android.consumerapp.trips.model.places.PlaceVisits;
import com.spireon.kahu.R;

import java.util.ArrayList;

public class PlaceCardBindingImpl extends PlaceCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // There are no included layouts. Only the guideline is found by id, into slot 5 of six,
        // and the other five views come from the layout itself.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.guidelinecityadapter, 5);
    }

    private ClickListenerImpl clickListenerImpl;
    /**
     * Pending-work bits, kept under this object's lock. Bits 32 and 64 are added only to the local
     * copy in executeBindings, to record which visit wording to build.
     */
    private long dirtyFlags;

    public PlaceCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private PlaceCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4],
                (androidx.constraintlayout.widget.Guideline) bindings[5], (android.view.View) bindings[1],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2],
                (androidx.cardview.widget.CardView) bindings[0]);
        this.dirtyFlags = -1L;
        this.cardPlace.setTag(null);
        this.countView.setTag(null);
        this.textAddress.setTag(null);
        this.textBusinessName.setTag(null);
        this.textVisits.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPlace(@Nullable Place place) {
        this.place = place;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setPlural(@Nullable Boolean plural) {
        this.plural = plural;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer count) {
        this.visitCount = count;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Place placeVal = this.place;
        String textViewTextJavaLangStringPlaceGetFormattedAddress = null;
        String businessNameVal = null;
        String textBoolPlaceBusinessNameIsEmptyBusinessNameGONE = null;
        String stringValueOfIntPlaceGetVisitsSize50 = null;
        String stringValueOfIntPlaceGetVisitsSize = null;
        int textBoolPlaceBusinessNameIsEmptyBusinessNameGONE1 = 0;
        Boolean pluralVal = this.plural;
        boolean pluralPlurals50 = false;
        Integer visitCount = this.visitCount;
        View.OnClickListener clickListener = this.clickListener;
        // Mask 17 means the place changed or everything was invalidated. A null place leaves the
        // address and name null, which clears both texts and hides the name.
        if ((dirtyFlags & 17) != 0) {
            if (placeVal != null) {
                textViewTextJavaLangStringPlaceGetFormattedAddress = placeVal.getFormattedAddress();
                businessNameVal = placeVal.getBusinessName();
            }
            if (textViewTextJavaLangStringPlaceGetFormattedAddress != null) {
                textViewTextJavaLangStringPlaceGetFormattedAddress = textViewTextJavaLangStringPlaceGetFormattedAddress.trim();
            }
            boolean textBoolPlaceBusinessNameIsEmptyBusinessNameGONE2 = TextUtils.isEmpty(businessNameVal);
            if ((dirtyFlags & 17) != 0) {
                dirtyFlags |= textBoolPlaceBusinessNameIsEmptyBusinessNameGONE2 ? 256 : 128;
            }
            // 8 and 0 are View.GONE and View.VISIBLE: an empty or null business name hides the
            // name row, and any other value keeps it shown.
            textBoolPlaceBusinessNameIsEmptyBusinessNameGONE1 = textBoolPlaceBusinessNameIsEmptyBusinessNameGONE2 ? 8 : 0;
        }
        if ((dirtyFlags & 19) != 0) {
            // A null plural unboxes to false, so the singular wording is chosen. Mask 19 also
            // reruns this step when only the place changed, because the visit number comes from
            // the place.
            pluralPlurals50 = ViewDataBinding.safeUnbox(pluralVal);
            if ((dirtyFlags & 19) != 0) {
                if (pluralPlurals50) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        }
        PlaceCardBindingImpl.ClickListenerImpl clickListenerImplVal = null;
        // Mask 24 means a new listener or a full invalidation; a null listener passes null to the
        // card.
        if ((dirtyFlags & 24) != 0 && clickListener != null) {
            if (this.clickListenerImpl == null) {
                this.clickListenerImpl = new PlaceCardBindingImpl.ClickListenerImpl();
            }
            clickListenerImplVal = this.clickListenerImpl.wrap(clickListener);
        }
        // Builds the visit text from the size of place.getVisits(), not from visitCount; a null
        // place or a null list counts as 0. Example: plural true with three visits gives "3
        // Visits", plural false with one visit gives "1 Visit", and a null plural with no place
        // gives "0 Visit".
        if ((dirtyFlags & 96) != 0) {
            ArrayList<PlaceVisits> visits = placeVal != null ? placeVal.getVisits() : null;
            int visitsSize = visits != null ? visits.size() : 0;
            if ((dirtyFlags & 32) != 0) {
                stringValueOfIntPlaceGetVisitsSize = visitsSize + " Visit";
            }
            if ((dirtyFlags & 64) != 0) {
                stringValueOfIntPlaceGetVisitsSize50 = visitsSize + " Visits";
            }
        }
        if ((dirtyFlags & 19) != 0) {
            textBoolPlaceBusinessNameIsEmptyBusinessNameGONE = pluralPlurals50 ? stringValueOfIntPlaceGetVisitsSize50 : stringValueOfIntPlaceGetVisitsSize;
        }
        if ((dirtyFlags & 16) != 0) {
            ViewBindings.setTextViewFont(this.textVisits, this.textVisits.getResources().getString(R.string.regular));
        }
        if ((dirtyFlags & 24) != 0) {
            this.cardPlace.setOnClickListener(clickListenerImplVal);
        }
        if ((dirtyFlags & 20) != 0) {
            // The count is unboxed, with null becoming 0, and turned into a color drawable, so it
            // acts as a color value rather than a number shown to the user.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.countView, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(visitCount)));
        }
        if ((dirtyFlags & 17) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAddress, textViewTextJavaLangStringPlaceGetFormattedAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBusinessName, businessNameVal);
            this.textBusinessName.setVisibility(textBoolPlaceBusinessNameIsEmptyBusinessNameGONE1);
        }
        if ((dirtyFlags & 19) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textVisits, textBoolPlaceBusinessNameIsEmptyBusinessNameGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, which every view-updating mask above contains, so all views are
            // rebound from the stored values; the font of the visit text is applied only on this
            // path.
            this.dirtyFlags = 16;
        }
        super.requestRebind();
    }

    public static class ClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Reused wrapper: wrap retargets the instance the card already holds, and it returns null
         * for a null delegate so that the card gets null instead.
         */
        public PlaceCardBindingImpl.ClickListenerImpl wrap(View.OnClickListener value) {
            this.listener = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
