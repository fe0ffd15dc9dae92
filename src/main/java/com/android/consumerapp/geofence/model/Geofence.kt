/*
 * A parcelable geofence model whose shape is given by two corner points, with geometry helpers
 * that derive a center, a side length, map bounds and a map polygon from those points. Equality
 * and hashing both go through getCenter, so two geofences with the same midpoint are equal
 * whatever their id or name. Drawing and updating both build a square around that center, and both
 * need all four coordinates to be present, as isSupported checks. constructNameForNewGeofence
 * picks the lowest numbered default name for today that no listed geofence already uses.
 */
package com.android.consumerapp.geofence.model

import android.content.Context
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import com.spireon.kahu.R
import com.google.maps.android.SphericalUtil
import kotlinx.parcelize.Parcelize
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polygon
import app.util.DateUtils

@Parcelize
data class Geofence(
    var id: String? = null,
    var name: String? = null,
    var shape: ShapeModel? = ShapeModel(),
    var addressLine1: String? = null,
    var addressLine2: String? = null
) : Parcelable, Cloneable {

    /**
     * Object.clone makes a shallow copy, so the clone and the original share the same shape
     * object.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Get the signature of this geofence so that two geofences can be
     * compared as long as they have the same center.
     *
     * @return The signature based on latitude and longitude
     */
    private fun getSignature(): String {
        // Every geofence missing a coordinate gets the same empty signature, so any two such
        // geofences compare equal.
        val latLng = getCenter() ?: return ""
        return StringBuilder().apply {
            append(latLng.latitude)
            append(",")
            append(latLng.longitude)
        }.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other is Geofence) {
            val thiz = getSignature()
            val that = other.getSignature()
            if (thiz == that) return true
        }
        return false
    }

    /**
     * Truncates each degree value to an int and adds them, so centers (33.7, -84.4) give 33 + -84
     * = -51. Equal centers always hash alike, and a missing center gives 0.
     */
    override fun hashCode(): Int {
        val latLng = getCenter() ?: return 0
        return latLng.latitude.toInt() + latLng.longitude.toInt()
    }

    fun isSupported(): Boolean {
        // A null shape, a type other than RECTANGLE (case ignored) or any null coordinate gives
        // false.
        return shape?.let {
            "RECTANGLE".equals("${it.type}", ignoreCase = true)
                    && it.point1?.lat != null && it.point1?.lng != null
                    && it.point2?.lat != null && it.point2?.lng != null
        } ?: false
    }

    fun getCenter(): LatLng? {
        // When shape itself is null this check is skipped and the zero fallbacks below give a
        // center of 0,0.
        shape?.let {
            if (it.point1?.lat == null || it.point1?.lng == null
                || it.point2?.lat == null || it.point2?.lng == null)
                return null
        }

        // Plain average of the corners, so (10, 20) and (12, 24) give (11, 22).
        val latitude = ((shape?.point1?.lat ?: 0.0) + (shape?.point2?.lat ?: 0.0)) / 2.0
        val longitude = ((shape?.point1?.lng ?: 0.0) + (shape?.point2?.lng ?: 0.0)) / 2.0
        return LatLng(latitude, longitude)
    }

    fun getWidth() : Double {
        shape?.let {
            if (it.point1?.lat == null || it.point1?.lng == null
                || it.point2?.lat == null || it.point2?.lng == null)
                return 0.0
        }

        val point1 = LatLng(shape?.point1?.lat ?: 0.0, shape?.point1?.lng ?: 0.0)
        val point2 = LatLng(shape?.point2?.lat ?: 0.0, shape?.point2?.lng ?: 0.0)

        // The two points are opposite corners of a square, so the side is the diagonal over sqrt(2)
        return SphericalUtil.computeDistanceBetween(point1, point2) / Math.sqrt(2.0)
    }

    fun constructNameForNewGeofence(geofenceList: List<Geofence>?) : String {
        val today = DateUtils.todayMonthDay()
        var text = "Geofence $today (1)"
        if (geofenceList == null)
            return text

        // With n geofences at most n of the names can be taken, so some i up to n + 1 is always
        // free. For example, with two geofences named "(1)" and "(2)", i reaches 3.
        for (i in 1..geofenceList.size + 1) {
            val result = geofenceList.all { it.name != "Geofence $today ($i)" }
            if (result || (i == geofenceList.size + 1)) {
                text = "Geofence $today ($i)"
                break
            }
        }
        return text
    }

    fun drawRectangleGeofence(context: Context, googleMapWrapper: GoogleMap?) :Polygon? {
        googleMapWrapper?.let {
            if ("${shape?.type}".equals("RECTANGLE", ignoreCase = true)) {
                val center = getCenter()
                val point1 = LatLng(shape?.point1?.lat ?: 0.0, shape?.point1?.lng ?: 0.0)
                val point2 = LatLng(shape?.point2?.lat ?: 0.0, shape?.point2?.lng ?: 0.0)
                // Half the corner-to-corner distance, so vertices at this range from the center
                // form a square whose diagonal equals that distance.
                val radius = SphericalUtil.computeDistanceBetween(point1, point2) / 2.0

                val latLngList = arrayListOf<LatLng>()
                for (i in 0 until 4) {
                    // Bearings 45, 135, 225 and 315 place the corners NE, SE, SW and NW. The
                    // square is drawn north-aligned around the center; the stored corners
                    // themselves are not reused.
                    latLngList.add(SphericalUtil.computeOffset(center!!, radius, (i*90+45).toDouble()))
                }
                val polygonOptions = PolygonOptions()
                polygonOptions.addAll(latLngList)
                polygonOptions.clickable(true)
                polygonOptions.strokeColor(ContextCompat.getColor(context, R.color.geofence_stroke))
                // Converts 3 dp into pixels for the current screen density.
                polygonOptions.strokeWidth(3 * context.resources.displayMetrics.density)
                polygonOptions.fillColor(ContextCompat.getColor(context, R.color.geofence_fill))
                // A z-index of 1 draws this polygon above overlays left at the default z-index of
                // 0.
                polygonOptions.zIndex(1f)
                return googleMapWrapper.addPolygon(polygonOptions)
            }
        }
        return null
    }

    fun getLatLngBoundsRectangle(googleMapWrapper: GoogleMap?) : LatLngBounds?{
        googleMapWrapper?.let {
            shape?.let {
                // Only the points must be non-null here; a null lat or lng is read as 0.0.
                if (it.point1 != null && it.point2 != null) {
                    val center = LatLng(
                        ((it.point1?.lat ?: 0.0) + (it.point2?.lat ?: 0.0)) / 2.0,
                        ((it.point1?.lng ?: 0.0) + (it.point2?.lng ?: 0.0)) / 2.0
                    )
                    val radius = SphericalUtil.computeDistanceBetween(
                        LatLng(it.point1?.lat ?: 0.0, it.point1?.lng ?: 0.0),
                        LatLng(it.point2?.lat ?: 0.0, it.point2?.lng ?: 0.0)
                    ) / 2.0
                    // The north, east, south and west points at half-diagonal range bound the
                    // circle on which the drawn square's corners lie, so these bounds contain the
                    // whole square.
                    val builder = LatLngBounds.Builder()
                    builder
                        .include(SphericalUtil.computeOffset(center, radius, 0.0))
                        .include(SphericalUtil.computeOffset(center, radius, (90.0)))
                        .include(SphericalUtil.computeOffset(center, radius, (180.0)))
                        .include(SphericalUtil.computeOffset(center, radius, (270.0)))
                        .build()
                    return builder.build()
                }
            }
        }
        return null
    }

    /**
     * Moves an existing polygon to the recomputed square in place, keeping its style, instead of
     * adding a new one to the map.
     */
    fun updateRectangleGeofence(googleMapWrapper: GoogleMap?, polygon: Polygon) {
        googleMapWrapper?.let {
            if ("${shape?.type}".equals("RECTANGLE", ignoreCase = true)) {
                val center = getCenter()
                val point1 = LatLng(shape?.point1?.lat ?: 0.0, shape?.point1?.lng ?: 0.0)
                val point2 = LatLng(shape?.point2?.lat ?: 0.0, shape?.point2?.lng ?: 0.0)
                val radius = SphericalUtil.computeDistanceBetween(point1, point2) / 2.0

                val latLngList = arrayListOf<LatLng>()
                for (i in 0 until 4) {
                    latLngList.add(SphericalUtil.computeOffset(center!!, radius, (i*90+45).toDouble()))
                }
                polygon.setPoints(latLngList)
            }
        }
    }

}
