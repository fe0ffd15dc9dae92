/*
 * Plots a set of locations as colored circle markers on an embedded Google map and frames the
 * camera around them. newInstance stores the snapshot data in the arguments, onCreate reads it
 * back, and onViewCreated finds the child SupportMapFragment and asks for its map asynchronously.
 * When onMapReady delivers the map, it is styled and handed to a CityPlacesActivity host for
 * padding. Then each location gets a marker whose bitmap is drawn from one shared circle drawable,
 * recolored for each entry. Marker taps are consumed and go no further.
 */
package com.android.consumerapp.trips.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.android.consumerapp.trips.model.MapSnapShotData
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.spireon.kahu.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

class PlacesMapFragment : MapFragmentBase(), OnMapReadyCallback {

    private var mapFragment: SupportMapFragment? = null
    /**
     * Stays null until onMapReady stores it; setupMapFragment requests the map only while it is
     * null, and every use goes through a null-safe call.
     */
    private var googleMap: GoogleMap? = null
    private var colorArray: Array<String>? = null
    private var transparentColorArray: Array<String>? = null
    /**
     * Filled from the arguments in onCreate; stays null when newInstance got data with no location
     * list, and then no markers are drawn.
     */
    private var snapShotData: MapSnapShotData? = null

    /**
     * Does nothing before the map is ready; only a CityPlacesActivity host is given the map so it
     * can set the padding.
     */
    private fun passMapToActivity() {
        val map = googleMap ?: return
        if (activity is CityPlacesActivity) {
            (activity as CityPlacesActivity).adjustMapPadding(map)
        }
    }

    /**
     * Function used to convert drawable to bitmap.
     * @param drawable-It is necessary to pass drawable to convert bitmap.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A bitmap drawable already holds its pixels, so its own bitmap is returned.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val intrinsicWidth: Int = drawable.intrinsicWidth
        val intrinsicHeight: Int = drawable.intrinsicHeight
        // Other drawables, such as the circle shape, are rasterized at their intrinsic size, which
        // GradientDrawable.setSize controls in addCircleMarkers.
        val bitmap =
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * The map arrives later in onMapReady. If the layout has no SupportMapFragment with that id,
     * the safe cast gives null and no map is ever requested.
     */
    private fun setupMapFragment() {
        if (googleMap == null) {
            mapFragment =
                    (childFragmentManager.findFragmentById(R.id.places_business_map) as? SupportMapFragment)
                            ?.apply {
                                getMapAsync(this@PlacesMapFragment)
                            }
        }
    }

    private fun addCircleMarkers() {
        context?.let {
            // One drawable is loaded and then changed for every location; each marker keeps its
            // own look only because the drawable is rasterized into a fresh bitmap before the next
            // change.
            val shapeDrawable = ContextCompat.getDrawable(it, R.drawable.places_circle_plot) as GradientDrawable?
            if (shapeDrawable != null) {
                val builder = LatLngBounds.Builder()
                colorArray = it.resources.getStringArray(R.array.places_card_view_color)
                transparentColorArray = it.resources.getStringArray(R.array.places_card_view_color_transparent)
                var markerLatLng: LatLng? = null
                if ((snapShotData?.location?.size ?: 0) > 0) {
                    for (index in 0 until (snapShotData?.location?.size ?: 0)) {
                        // A positive circleSize sets both width and height, giving a round marker;
                        // otherwise the drawable keeps its resource size.
                        if ((snapShotData?.circleSize ?: 0) > 0) {
                            snapShotData?.circleSize?.let { it1 ->
                                shapeDrawable.setSize(it1, it1)
                            }
                        }
                        // Colors pair with locations by index, so colorList is expected to be at
                        // least as long as location.
                        val colorString: String? = snapShotData?.colorList?.get(index)
                        shapeDrawable.setStroke(STROKE_WIDTH, Color.parseColor(colorString))
                        // Prefixing the alpha byte 62 turns an opaque #RRGGBB stroke color into a
                        // translucent fill, for example #FF0000 becomes #62FF0000; a null color
                        // falls back to translucent white.
                        val transparentColour: String =
                            colorString?.replace("#", "#62") ?: "#62FFFFFF"
                        shapeDrawable.setColor(Color.parseColor(transparentColour))
                        val bitmap = drawableToBitmap(shapeDrawable)
                        // A missing latitude or longitude becomes 0.0. The anchor centers the icon
                        // horizontally and places 40 percent of its height above the point.
                        val circleObject =
                                googleMap?.addMarker(
                                        MarkerOptions()
                                                .position(
                                                        LatLng(
                                                                snapShotData?.location?.get(
                                                                        index
                                                                )?.lat
                                                                        ?: 0.0,
                                                                snapShotData?.location?.get(
                                                                        index
                                                                )?.lng
                                                                        ?: 0.0
                                                        )
                                                )
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                                .anchor(0.5f, 0.4f)
                                )
                        // Only positions of markers that were actually added feed the camera
                        // bounds.
                        markerLatLng = circleObject?.position
                        markerLatLng?.let { latLng -> builder.include(latLng) }

                        BitmapFactory.decodeResource(
                                context?.resources,
                                R.drawable.places_circle_plot
                        )
                    }
                    val bounds = builder.build()
                    val width: Int = resources.displayMetrics.widthPixels
                    val height: Int = resources.displayMetrics.heightPixels
                    // Padding is 15 percent of the screen width, for example 162 px on a 1080 px
                    // wide screen; the camera is moved only if twice that still leaves room in
                    // both directions, here 1080 - 324 > 0.
                    val padding = (width * 0.15).toInt()
                    if (width - padding * 2 > 0 && height - padding * 2 > 0) {
                        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
                        googleMap?.animateCamera(cameraUpdate)
                    }
                    // Caps the zoom level the map can reach at 16.
                    googleMap?.setMaxZoomPreference(16.0f)
                    googleMap?.uiSettings?.setCompassEnabled(false)
                    googleMap?.setOnMarkerClickListener { marker ->
                        consumeMarkerClick(
                            marker
                        )
                    }
                }
                // Runs whenever the circle drawable loaded, even when there were no locations to
                // plot.
                setPendingRefresh(true)
                vehicleStatus
            }
        }
    }

    /**
     * Returning true marks each tap as handled, so the map skips its default camera move and info
     * window.
     */
    private fun consumeMarkerClick(it: Marker): Boolean {
        return true
    }

    override fun initViews() {
    }

    /**
     * Styling and gesture settings come first, then the host gets the map, and markers are added
     * last because they need the stored map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.map_style))
        // 1 is the normal map type
        this.googleMap?.setMapType(1)
        this.googleMap?.uiSettings?.setRotateGesturesEnabled(false)
        this.googleMap?.uiSettings?.setMyLocationButtonEnabled(false)
        passMapToActivity()
        addCircleMarkers()
    }

    companion object {
        const val STROKE_WIDTH = 8

        /**
         * Stores the data only when it has a location list; otherwise the fragment is created with
         * empty arguments.
         */
        fun newInstance(
                mapData: MapSnapShotData
        ): PlacesMapFragment {
            val f = PlacesMapFragment()
            val args = Bundle()
            if (mapData.location != null) {
                args.putParcelable("MAP_SNAPSHOT_DATA", mapData)
            }
            f.arguments = args
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            snapShotData = it.getParcelable("MAP_SNAPSHOT_DATA")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_places_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMapFragment()
    }
}
