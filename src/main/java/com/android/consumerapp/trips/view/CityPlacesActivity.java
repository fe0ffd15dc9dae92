/*
 * Shows the places stored for one city as a list with a map snapshot, lets the user open a place
 * on a visit screen, and takes an edited place back. onCreate reads the city from the intent,
 * builds the adapter, and loads places and their locations from PlacesCache. It then adds the map
 * fragment, which uses those locations and the card colors. A tap stores the row in
 * selectedPosition and launches the visit screen through placeLauncher. The result callback then
 * writes the returned place into the adapter at that row, and selectedPosition is saved across
 * recreation so the row can still be found.
 */
package com.android.consumerapp.trips.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.databinding.ScreenBinding;
import app.databinding.ToolbarMapBinding;
import app.places.CityPlacesAdapter;
import app.trips.PlacesCache;
import app.util.IntentUtils;

import com.android.consumerapp.core.model.Location;
import com.android.consumerapp.trips.model.MapSnapShotData;
import com.android.consumerapp.trips.model.places.Place;
import com.android.consumerapp.trips.model.places.PlacesData;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.Iterator;


/**
 * Acts as the adapter's listener, so row taps arrive in onPlaceSelected.
 */
public final class CityPlacesActivity extends com.android.consumerapp.trips.view.CityPlacesHiltActivity implements CityPlacesAdapter.CityPlaceListener {
    private ScreenBinding binding;
    private com.android.consumerapp.trips.view.PlacesMapFragment mapFragment;
    /**
     * Replaced as a whole by loadPlacesForCity, and it becomes null when the cache has no entry
     * for the city.
     */
    private java.util.ArrayList<com.android.consumerapp.trips.model.places.Place> places = new ArrayList<>();
    /**
     * Starts empty and only grows. It gets one entry per place that has a location, so it can be
     * shorter than places.
     */
    private java.util.ArrayList<com.android.consumerapp.core.model.Location> locations = new ArrayList<>();
    /**
     * Filled from a string-array resource in onCreate; until then buildCardColors returns an empty
     * list.
     */
    private java.lang.String[] cardColors;
    private java.lang.String cityName;
    /**
     * The row of the last tap. It is null until a tap happens and is restored from the saved-state
     * bundle after recreation.
     */
    private java.lang.Integer selectedPosition;
    private CityPlacesAdapter adapter;
    private androidx.activity.result.ActivityResultLauncher<android.content.Intent> placeLauncher;
    
    public CityPlacesActivity() {
        super();
        // Registered in the constructor because the Activity Result API requires registration
        // before the activity reaches STARTED; a later registration throws.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The shared IntentUtils handler runs first, then the result goes on to
                        // handleVisitResult for the row update.
                        IntentUtils.INSTANCE.handleActivityResult(CityPlacesActivity.this);
                        CityPlacesActivity.forwardActivityResult(CityPlacesActivity.this, result);
                    }
                });
        placeLauncher = launcher;
    }
    
    // One card color per location, cycling through the first seven colors.
    private final java.util.ArrayList<java.lang.String> buildCardColors() {
        ArrayList<String> colors = new ArrayList<>();
        String[] cardColors = this.cardColors;
        if (cardColors != null) {
            ArrayList<Location> locations = this.locations;
            int count = locations != null ? locations.size() : 0;
            for (int i = 0; i < count; i++) {
                // Example: with nine locations, indexes 7 and 8 reuse colors 0 and 1. The resource
                // array needs at least seven entries, or this index throws.
                colors.add(cardColors[i % 7]);
            }
        }
        return colors;
    }
    
    /**
     * Stores the tapped row before launching, because handleVisitResult later uses it to pick
     * which adapter row to replace.
     */
    @java.lang.Override()
    public void onPlaceSelected(int position) {
        selectedPosition = position;
        Intent intent = new Intent(this, PlacesVisitActivity.class);
        ArrayList<Place> places = this.places;
        // When the list exists, position must fall inside it. A null list sends a null place
        // extra.
        intent.putExtra("place_visited", places != null ? (Place) places.get(position) : null);
        intent.putExtra("city", cityName);
        // Sends only a color index, using the same modulo as buildCardColors, so position 9
        // becomes 2.
        intent.putExtra("colors", position % 7);
        placeLauncher.launch(intent);
    }
    
    /**
     * Looks up cityName in the shared PlacesCache data and collects the non-null location of each
     * place for the map. It must run after cityName is set and before setupMapFragment.
     */
    private final void loadPlacesForCity() {
        PlacesData data = PlacesCache.Companion.getPlacesData();
        ArrayList<Place> cityPlaces = null;
        if (data != null) {
            cityPlaces = data.getPlacesByCity(cityName);
        }
        places = cityPlaces;
        if (cityPlaces != null) {
            Iterator<Place> iterator = cityPlaces.iterator();
            while (iterator.hasNext()) {
                Location location = iterator.next().getLocation();
                if (location != null) {
                    ArrayList<Location> locations = this.locations;
                    if (locations != null) {
                        locations.add(location);
                    }
                }
            }
        }
    }
    
    // Replaces the edited place in the list with the one returned by the visit screen.
    private final void handleVisitResult(androidx.activity.result.ActivityResult result) {
        // Cancelled or failed visits leave the list untouched.
        if (result.getResultCode() == RESULT_OK) {
            Integer position = selectedPosition;
            if (position != null) {
                int index = position.intValue();
                CityPlacesAdapter placesAdapter = adapter;
                if (placesAdapter != null) {
                    Intent data = result.getData();
                    if (data != null) {
                        Place place = (Place) data.getParcelableExtra("placesResult");
                        // A stored row at or beyond the adapter's list size is ignored instead of
                        // throwing from set.
                        if (place != null && index < placesAdapter.getPlaces().size()) {
                            placesAdapter.getPlaces().set(index, place);
                            // Refreshes only the changed row rather than rebinding the whole list.
                            placesAdapter.notifyItemChanged(index);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The null check makes this run once per activity instance. It builds the adapter from this
     * activity and cityName, attaches it with a vertical linear layout, and registers this
     * activity as its row listener.
     */
    private final void setupAdapter() {
        if (adapter == null) {
            adapter = new CityPlacesAdapter(this, cityName);
            ScreenBinding screenBinding = binding;
            RecyclerView recyclerView = screenBinding != null ? screenBinding.recyclerView : null;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
            ScreenBinding currentBinding = binding;
            RecyclerView placesList = currentBinding != null ? currentBinding.recyclerView : null;
            if (placesList != null) {
                placesList.setAdapter(adapter);
            }
            CityPlacesAdapter placesAdapter = adapter;
            if (placesAdapter != null) {
                placesAdapter.setListener(this);
            }
            RecyclerView.Adapter<?> listAdapter = adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Does nothing when locations is null. An empty list still gets a snapshot fragment.
     */
    private final void setupMapFragment() {
        ArrayList<Location> locations = this.locations;
        if (locations != null) {
            // Must follow loadPlacesForCity and the cardColors lookup, since the snapshot takes
            // the locations list and one color per location. A fragment already in the container
            // is reused instead of adding another.
            Fragment existing = getSupportFragmentManager().findFragmentById(com.spireon.kahu.R.id.places_city_map_snapshot);
            if (existing instanceof PlacesMapFragment) {
                mapFragment = (PlacesMapFragment) existing;
                return;
            }
            // The snapshot receives the locations list, a pixel size that dpToPx computes from
            // 34dp, and one color per location from buildCardColors.
            PlacesMapFragment fragment = PlacesMapFragment.Companion.newInstance(
                    new MapSnapShotData(locations, IntentUtils.INSTANCE.dpToPx(34.0F, this), buildCardColors()));
            mapFragment = fragment;
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(com.spireon.kahu.R.id.places_city_map_snapshot, fragment)
                        .commit();
            }
        }
    }
    
    /**
     * Order matters here: cityName must be set before the adapter and the cache lookup, and
     * cardColors before setupMapFragment, since buildCardColors returns nothing without it.
     */
    @java.lang.Override()
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the key exists, since getInt would otherwise return 0 and point at
        // the first row.
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_position")) {
            selectedPosition = savedInstanceState.getInt("selected_position");
        }
        binding = DataBindingUtil.setContentView(this, com.spireon.kahu.R.layout.activity_places_city);
        Intent intent = getIntent();
        String city;
        if (intent != null) {
            city = intent.getStringExtra("city");
        } else {
            city = null;
        }
        // Without a city extra, the places string resource serves as both the toolbar title and
        // the cache lookup key.
        if (city == null) {
            city = getString(com.spireon.kahu.R.string.places);
        }
        cityName = city;
        ScreenBinding screenBinding = binding;
        if (screenBinding != null) {
            ToolbarMapBinding toolbarLayout = screenBinding.toolbar;
            if (toolbarLayout != null) {
                Toolbar toolbar = toolbarLayout.toolbar;
                if (toolbar != null) {
                    setupToolbar(toolbar, city, com.spireon.kahu.R.drawable.ic_arrow_back);
                }
            }
        }
        cardColors = getResources().getStringArray(com.spireon.kahu.R.array.places_card_view_color);
        setupAdapter();
        loadPlacesForCity();
        setupMapFragment();
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_BUSINESSESS");
    }
    
    /**
     * Writes the key only after a row was tapped, matching the containsKey check in onCreate.
     */
    @java.lang.Override()
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedPosition != null) {
            outState.putInt("selected_position", selectedPosition.intValue());
        }
    }
    
    @java.lang.Override()
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toolbar's up button acts as back. The call still goes to super, and super's return
        // value is passed on.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    
    // Keeps the map at least 248dp tall and pads it so markers stay clear of the toolbar and the list.
    public final void adjustMapPadding(GoogleMap googleMap) {
        ScreenBinding screenBinding = binding;
        ToolbarMapBinding toolbarLayout;
        View toolbar;
        int toolbarHeight;
        if (screenBinding != null && (toolbarLayout = screenBinding.toolbar) != null
                && (toolbar = toolbarLayout.toolbar) != null) {
            // Views report a height of 0 until they are laid out, so a call before layout gives
            // zero heights and paddings.
            toolbarHeight = toolbar.getHeight();
        } else {
            toolbarHeight = 0;
        }
        ScreenBinding listBinding = binding;
        View placesList;
        int listHeight;
        if (listBinding != null && (placesList = listBinding.recyclerView) != null) {
            listHeight = placesList.getHeight();
        } else {
            listHeight = 0;
        }
        IntentUtils viewUtils = IntentUtils.INSTANCE;
        int minMapHeight = viewUtils.dpToPx(248.0F, this);
        // Example: a 2000px screen and a 1500px list leave 500px. If dpToPx gives 620 for 248dp,
        // the list moves to 620 plus the toolbar height; with a 140px toolbar, y becomes 760.
        int mapHeight = viewUtils.getScreenSize(this).y - listHeight;
        if (mapHeight < minMapHeight) {
            ScreenBinding currentBinding = binding;
            View movedList;
            if (currentBinding != null) {
                movedList = currentBinding.recyclerView;
            } else {
                movedList = null;
            }
            if (movedList != null) {
                movedList.setY(minMapHeight + toolbarHeight);
            }
        }
        ScreenBinding positionBinding = binding;
        View positionedList;
        float listY;
        if (positionBinding != null && (positionedList = positionBinding.recyclerView) != null) {
            listY = positionedList.getY();
        } else {
            listY = 0.0F;
        }
        // The bottom padding spans from the list's top to the screen bottom, 2000 - 760 = 1240 in
        // the example. The top padding is half the toolbar height, 70.
        float bottomPadding = viewUtils.getScreenSize(this).y - listY;
        googleMap.setPadding(0, toolbarHeight / 2, 0, (int) bottomPadding);
        ScreenBinding visibilityBinding = binding;
        View shownList = null;
        if (visibilityBinding != null) {
            shownList = visibilityBinding.recyclerView;
        }
        if (shownList != null) {
            // The list becomes visible only after the map padding has been applied.
            shownList.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * A static entry point that the constructor's result callback uses to reach the private
     * handleVisitResult.
     */
    public static final void forwardActivityResult(com.android.consumerapp.trips.view.CityPlacesActivity activity, androidx.activity.result.ActivityResult result) {
        activity.handleVisitResult(result);
    }
}
