/*
 * Shows one card per city from the list handed to the constructor, coloring the cards in turn from
 * a string array of color values. A tap on a card reports the city, its number of businesses and
 * its total visits to analytics, then passes the row's layout position to the listener. Visit
 * totals are read from the shared PlacesCache rather than from the card's own data, so they
 * reflect whatever the cache holds at tap time. setCities swaps the list without notifying, so
 * callers must request the refresh.
 */
package app.places;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.databinding.CityPlacesBinding;
import app.trips.PlacesCache;

import com.android.consumerapp.trips.model.CityPlaces;
import com.android.consumerapp.trips.model.places.Place;
import com.android.consumerapp.trips.model.places.PlaceVisits;
import com.android.consumerapp.trips.model.places.PlacesData;
import com.spireon.kahu.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {
    private int colorIndex;
    @NotNull
    private ArrayList<CityPlaces> cities;
    /**
     * Color strings that are parsed with Color.parseColor at bind time; null when the constructor
     * received no context.
     */
    private String[] colors;
    @Nullable
    private CityListAdapter.CityListener listener;

    public interface CityListener {
        void onCitySelected(int won);
    }

    public final class CityViewHolder extends RecyclerView.ViewHolder {
        private final CityPlacesBinding binding;

        public CityViewHolder(@NotNull CityPlacesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.setClickListener(v -> onCityClicked(CityListAdapter.this, this, v));
        }

        /**
         * Sums the visit lists of every place the cached data holds for the city; missing data,
         * places or visit lists count as zero. For example, two places with 3 and 1 visits give 4.
         */
        private int countVisits(String cityName) {
            PlacesData data = PlacesCache.Companion.getPlacesData();
            ArrayList<Place> placesList = data != null ? data.getPlacesByCity(cityName) : null;

            int visits = 0;

            if(placesList != null){
                for (Place place : placesList) {
                    ArrayList<PlaceVisits> placeVisits = place.getVisits();
                    visits += placeVisits != null ? placeVisits.size() : 0;
                }
            }
            return visits;
        }

        @NotNull
        public final CityPlacesBinding getBinding() {
            return this.binding;
        }

        private static final void onCityClicked(CityListAdapter this$0, CityListAdapter.CityViewHolder this$1, View it) {
            // The adapter position indexes cities here, while the listener below is given the
            // layout position.
            CityPlaces item = this$0.cities.get(this$1.getBindingAdapterPosition());
            CityPlaces city = item;
            HashMap<String, Object> data = new HashMap<>();
            data.put("selectedCity", city.getCityName());
            data.put("noOfBusiness", city.getPlacesVisited());
            data.put("noOfVisits", this$1.countVisits(city.getCityName()));
            AnalyticsManager.Companion.getInstance().trackEventWithMap("TAP_ITEM_CITY", data);

            CityListAdapter.CityListener l = this$0.getListener();
            if (l != null) l.onCitySelected(this$1.getLayoutPosition());
        }
    }

    public CityListAdapter(@Nullable Context context, @NotNull ArrayList<CityPlaces> cityList) {
        super();
        this.cities = cityList;
        Resources resources = context != null ? context.getResources() : null;
        this.colors = resources != null ? resources.getStringArray(R.array.places_card_view_color) : null;
    }

    @NotNull
    public final ArrayList<CityPlaces> getCities() {
        return this.cities;
    }

    @Nullable
    public final CityListAdapter.CityListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(@NotNull CityListAdapter.CityViewHolder holder, int position) {
        // Colors cycle by position: with 4 colors, row 5 uses index 1. The divisor falls back to 1
        // when there is no color array.
        this.colorIndex = position % (this.colors != null ? this.colors.length : 1);

        holder.getBinding().setPosition(Color.parseColor(this.colors != null ? this.colors[this.colorIndex] : null));
        holder.getBinding().setCityPlaces(cities.get(position));
    }

    @Override
    @NotNull
    public CityListAdapter.CityViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.adapter_places,
                parent,
                false
        );
        CityPlacesBinding cityPlacesBinding = (CityPlacesBinding) binding;
        return new CityListAdapter.CityViewHolder(cityPlacesBinding);
    }

    public final void setCities(@NotNull ArrayList<CityPlaces> arrayList) {
        this.cities = arrayList;
    }

    public final void setListener(@NotNull CityListener listener) {
        this.listener = listener;
    }
}
