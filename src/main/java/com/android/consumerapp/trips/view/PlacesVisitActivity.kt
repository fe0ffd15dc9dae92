/*
 * Shows the visits recorded at one place. It reads a Place and a city name from the launching
 * intent, then asks the view model for a business name at the place's location. On either success
 * or failure it binds the header, fills the visit list and adds a map snapshot. The success path
 * first rewrites placeId, businessName and formattedAddress on the Place, so the header shows the
 * updated fields. bindHeader runs before setupAdapter and showMap because it sets colorInt and
 * colorIndex, which the adapter and the marker color read.
 */
package com.android.consumerapp.trips.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.ui.AlertDialogFragment
import app.analytics.AnalyticsManager
import app.databinding.ListScreenBinding
import app.places.BusinessPlacesAdapter
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.model.Location
import com.android.consumerapp.trips.model.MapSnapShotData
import com.android.consumerapp.trips.model.places.BusinessNameModel
import com.android.consumerapp.trips.model.places.Place
import com.android.consumerapp.trips.viewmodel.PlacesActivityViewModel
import com.spireon.kahu.R
import app.util.IntentUtils
import com.android.consumerapp.core.extensions.failure
import com.android.consumerapp.core.extensions.observe

class PlacesVisitActivity : PlacesVisitHiltActivity() {

    private val viewModel: PlacesActivityViewModel by viewModels()
    private lateinit var dialog: AlertDialogFragment
    /**
     * Gains one entry each time a handler finishes; showMap reads it only when it creates a new
     * fragment.
     */
    private val locations = arrayListOf<Location>()
    private var binding: ListScreenBinding? = null
    private var place: Place? = null
    private var adapter: BusinessPlacesAdapter? = null
    private var colors: Array<String>? = null
    private var mapFragment: PlacesMapFragment? = null

    /**
     * Set in bindHeader from the "colors" extra and used as an index into the
     * places_card_view_color array for both the header tint and the map marker.
     */
    private var colorIndex: Int? = null
    private var colorInt: Int? = null
    private var city: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_places_visits)
        // When no Place arrives, the activity finishes before anything is fetched or bound.
        place = intent?.extras?.getParcelable("place_visited")
        city = intent.getStringExtra("city")
        dialog = AlertDialogFragment()

        val model = viewModel
        // Observers are registered before fetchBusinessName runs, so the result reaches one of the
        // two handlers.
        observe(model.businessNameLiveData, ::handlePlacesSuccess)
        failure(model.failure, ::handlePlacesFailure)

        place?.let {
            AnalyticsManager.getInstance().trackEvent("SCREEN_BUSINESS_VISITS")
            fetchBusinessName(it)
        } ?: let {
            finish()
        }
    }

    /**
     * Returns an empty list when colorIndex is null; otherwise it returns one entry, falling back
     * to white if the color array is not loaded yet.
     */
    private fun getColorList(): ArrayList<String> {
        val colors = arrayListOf<String>()
        colorIndex?.let {
            colors.add(this.colors?.get(it) ?: "#ffffff")
        }

        return colors
    }

    //Fetch the business name for the place's location
    private fun fetchBusinessName(place: Place) {
        dialog.showProgress(this, getString(R.string.loading))
        place.location?.let {
            viewModel.fetchBusinessName(it, "PREMISE")
        }
    }

    //Add the place location for the map marker
    private fun addPlaceLocation() {
        // A place without a location adds a default Location, so the map still gets exactly one
        // entry.
        locations.add(place?.location ?: Location())
    }

    /**
     * Binds the same way as the success path but leaves the Place fields untouched, so the header
     * shows the values that came in the intent.
     */
    private fun handlePlacesFailure(failure: Failure?) {
        dialog.dismissProgress()
        bindHeader()
        setupAdapter()
        addPlaceLocation()
        showMap()
    }

    private fun handlePlacesSuccess(model: BusinessNameModel?) {
        dialog.dismissProgress()
        if ((model?.results?.size ?: 0) > 0) {
            val business = model?.results?.get(0)
            // For example, "Cafe, 1 Main St, Town" splits into three parts, and "Cafe" becomes
            // businessName; a non-null address always yields at least one part.
            val parts = business?.formattedAddress?.split(",")
            // Falls back to the place's own formatted address, then to an empty string.
            place?.placeId = business?.placeId ?: place?.formattedAddress ?: ""
            if ((parts?.size ?: 0) > 0) {
                place?.businessName = parts?.get(0) ?: ""
                place?.formattedAddress = business?.formattedAddress
                val map = HashMap<String, Any>()
                map["placeId"] = place?.placeId ?: ""
                map["placeName"] = place?.businessName ?: ""
                // Sent as "lat,lng", with 0.0 standing in for a missing coordinate.
                map["location"] = "${place?.location?.lat ?: 0.0},${place?.location?.lng ?: 0.0}"

                AnalyticsManager.getInstance().trackEventWithMap("GET_BUSINESS_NAME_BY_REVERSE_GEOCODE_SUCCESS", map)
            }
        } else {
            // With no results, the formatted address serves as placeId.
            place?.placeId = place?.formattedAddress ?: ""
        }

        bindHeader()
        setupAdapter()
        addPlaceLocation()
        showMap()
    }

    private fun bindHeader() {
        // Only an empty name clears highlighting; a null name takes the else branch, because null
        // == true is false.
        if (place?.businessName?.isEmpty() == true) {
            binding?.setHighlighted(false)
            binding?.countText?.setPadding(0, 0, 0, 4)
        } else {
            binding?.setHighlighted(true)
            binding?.titleText?.text = title
        }

        binding?.titleText?.text = place?.businessName
        binding?.emptyText?.text = place?.formattedAddress

        // Bind the count in the header based on the visits count
        place?.visits?.let {
            val size = it.size
            var suffix = getString(R.string.visit)

            // One visit gives "1 visit" and three give "3 visits"; zero visits also uses the
            // singular string.
            if (size > 1) {
                suffix = getString(R.string.visits)
            }

            binding?.countText?.text = String.format("%d %s", size, suffix)
        }

        // Prefers a non-empty business name, then a non-empty city, and otherwise uses an empty
        // title.
        val title = if (place?.businessName?.isNotEmpty() == true) place?.businessName else if (!city.isNullOrEmpty()) city else ""
        title?.let {
            binding?.toolbarInclude?.toolbar?.let { toolbar ->
                setupToolbar(toolbar, title, R.drawable.ic_arrow_back)
            }
        }

        val placesColorIndex = intent.getIntExtra("colors", Color.BLACK)
        colorIndex = placesColorIndex

        colors = resources.getStringArray(R.array.places_card_view_color)
        colorIndex?.let {
            colorInt = Color.parseColor(colors?.get(it) ?: "#ffffff")
            val colorId = colorInt
            colorId?.let { color ->
                val backgroundDrawable = binding?.contentLayout?.background
                // For a state-list background, the first child GradientDrawable of its shared
                // constant state is recolored; any other background is replaced by a flat color.
                if (backgroundDrawable is StateListDrawable) {
                    // Tint the shape of the first state with the place color
                    binding?.contentLayout?.background.let { drawable ->
                        val sld = drawable as StateListDrawable
                        val gd = (sld.constantState as DrawableContainer.DrawableContainerState).children[0] as GradientDrawable
                        gd.setColor(color)
                    }
                } else
                    binding?.contentLayout?.setBackgroundColor(color)
            }
        }
    }

    // Setup adapter to render visits
    private fun setupAdapter() {
        // The adapter is built only once, so later calls neither replace it nor reload the visits.
        if (adapter == null) {
            adapter = BusinessPlacesAdapter(ArrayList(), colorInt, this)
            binding?.list?.layoutManager = LinearLayoutManager(this)
            binding?.list?.adapter = adapter

            adapter?.setVisits(place?.visits)
            adapter?.notifyDataSetChanged()
        }
    }

    //Add map fragment to show the current visit location
    private fun showMap() {
        // The snapshot is 172dp tall, with one marker color when colorIndex is set and none
        // otherwise. A fragment already in the container is reused instead of adding another.
        (supportFragmentManager.findFragmentById(R.id.places_visit_map) as? PlacesMapFragment)?.let {
            mapFragment = it
            return
        }
        // The snapshot captures the current locations and a height of 172dp converted to pixels.
        mapFragment = PlacesMapFragment.newInstance(MapSnapShotData(locations, IntentUtils.dpToPx(172f, this), getColorList()))
        mapFragment?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.places_visit_map, it).commit()
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        // Returns the Place, including any fields rewritten by the success handler, under
        // "placesResult".
        intent.putExtra("placesResult", place)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routes the toolbar's home arrow through onBackPressed, so the result is set
                // before leaving.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        // Dismisses the progress dialog so it is not left showing when the screen stops before a
        // result arrives.
        dialog.dismissProgress()
        super.onStop()
    }
}
