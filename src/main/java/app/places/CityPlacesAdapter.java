/*
 * Shows the places that one city has in the shared PlacesCache, one card per place. Each card gets
 * a cycling color, a plural flag for its visit count and padding that depends on whether the place
 * has a business name. The list is filled from the cache when the adapter is built and is cleared
 * and refilled only through loadPlaces. A tap sends the business name (or "NA") and the visit
 * count to analytics, then passes the row's layout position to the listener.
 */
package app.places;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.databinding.PlaceCardBinding;
import app.trips.PlacesCache;

import com.android.consumerapp.trips.model.places.Place;
import com.android.consumerapp.trips.model.places.PlaceVisits;
import com.android.consumerapp.trips.model.places.PlacesData;
import com.spireon.kahu.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CityPlacesAdapter extends RecyclerView.Adapter<CityPlacesAdapter.CityPlaceViewHolder> {
    @SuppressLint("NotifyDataSetChanged")
    private void loadPlaces() {
        this.places.clear();
        PlacesData data = PlacesCache.Companion.getPlacesData();

        if (data != null) {
            ArrayList<Place> placesList = data.getPlacesByCity(this.cityName);
            if (placesList != null) {
                this.places.addAll(placesList);
                this.notifyDataSetChanged();
            }
        }
    }

    public final String[] getColors() {
        return colors;
    }

    public interface CityPlaceListener {
        void onPlaceSelected(int won);
    }

    public final class CityPlaceViewHolder extends RecyclerView.ViewHolder {
        private PlaceCardBinding binding;

        public CityPlaceViewHolder(@NotNull PlaceCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.setClickListener(v -> onPlaceClicked(CityPlacesAdapter.this,this, v));
        }

        public final void bind(Place place) {
            // Cycles through the color array by adapter position; for example, position 7 with 3
            // colors gives index 1. The index is stored on the adapter, so it reflects the row
            // bound most recently.
            colorIndex = getBindingAdapterPosition() % CityPlacesAdapter.this.getColors().length;

            // These margins are set on the single LayoutParams object that the adapter shares
            // across all rows.
            layoutParams.setMargins(16, 25, 0, 25);
            binding.setCount(Color.parseColor(colors[colorIndex]));

            ArrayList<PlaceVisits> visits = places.get(getBindingAdapterPosition()).getVisits();
            // Plural wording is used only for more than one visit, so zero visits, one visit and a
            // null list all count as singular.
            binding.setPlural((visits != null ? visits.size() : 0) > 1);
            binding.setPlace(places.get(getBindingAdapterPosition()));

            boolean z = false;
            if (place != null) {
                CharSequence charSequence = place.getBusinessName();
                if (charSequence != null && charSequence.length() != 0) z = true;
            }

            // Places without a business name are bound again
            if (!z) {
                binding.setPlace(place);
            }
        }

        @NotNull
        public final PlaceCardBinding getBinding() {
            return this.binding;
        }

        private static final void onPlaceClicked(CityPlacesAdapter this$0, CityPlacesAdapter.CityPlaceViewHolder this$1, View it) {
            HashMap<String, Object> data = new HashMap<>();
            // Falls back to "NA" when the name is null or empty, so the analytics map always
            // carries a business name.
            String businessName = "NA";
            boolean z = false;
            CharSequence name = this$0.getPlaces().get(this$1.getBindingAdapterPosition()).getBusinessName();
            if (name != null && name.length() != 0) z = true;
            if (z) {
                String name2 = this$0.getPlaces().get(this$1.getBindingAdapterPosition()).getBusinessName();
                if (name2 != null) businessName = name2;
            }
            data.put("selectedBusiness", businessName);
            ArrayList<PlaceVisits> visits = this$0.getPlaces().get(this$1.getBindingAdapterPosition()).getVisits();
            data.put("noOfVisits", visits != null ? visits.size() : 0);
            AnalyticsManager.Companion.getInstance().trackEventWithMap("TAP_ITEM_BUSINESS", data);

            CityPlacesAdapter.CityPlaceListener l = this$0.getListener();
            if (l != null) l.onPlaceSelected(this$1.getLayoutPosition());
        }
    }

    private int colorIndex;
    private String[] colors;
    /**
     * Built with wrap-content width and height, since -2 is the WRAP_CONTENT constant.
     */
    private final LinearLayout.LayoutParams layoutParams;
    private ArrayList<Place> places;
    private final String cityName;
    @Nullable
    private CityPlacesAdapter.CityPlaceListener listener;

    public CityPlacesAdapter(@NotNull Context context, @NotNull String cityName) {
        super();
        this.cityName = cityName;

        String[] colors = context.getResources().getStringArray(R.array.places_card_view_color);
        this.colors = colors;
        this.layoutParams = new LinearLayout.LayoutParams(-2, -2);
        this.places = new ArrayList<>();

        // Runs last because it needs cityName and the empty places list to be in place already.
        this.loadPlaces();
    }

    public final int getColorIndex() {
        return this.colorIndex;
    }

    @Nullable
    public final CityPlacesAdapter.CityPlaceListener getListener() {
        return this.listener;
    }

    @NotNull
    public final LinearLayout.LayoutParams getLayoutParams() {
        return this.layoutParams;
    }

    @NotNull
    public final ArrayList<Place> getPlaces() {
        return this.places;
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @Override
    public void onBindViewHolder(@NotNull CityPlaceViewHolder holder, int position) {
        // With a business name shown, the address sits just below it with 2 pixels of top padding;
        // without one, the address gets 25 pixels above and below.
        String businessName = places.get(position).getBusinessName();
        boolean present = businessName != null && !businessName.isEmpty();

        if (present) {
            holder.getBinding().textBusinessName.setPadding(0, 0, 0, 0);
            holder.getBinding().textAddress.setPadding(0, 2, 0, 0);
        } else {
            holder.getBinding().textBusinessName.setPadding(0, 0, 0, 0);
            holder.getBinding().textAddress.setPadding(0, 25, 0, 25);
        }

        holder.bind(places.get(position));
    }

    @Override
    @NotNull
    public CityPlaceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.adapter_city_places,
                parent,
                false
        );
        PlaceCardBinding binder = (PlaceCardBinding) binding;

        return new CityPlaceViewHolder(binder);
    }

    public final void setColorIndex(int i) {
        this.colorIndex = i;
    }

    public final void setListener(@NotNull CityPlaceListener listener) {
        this.listener = listener;
    }
}
