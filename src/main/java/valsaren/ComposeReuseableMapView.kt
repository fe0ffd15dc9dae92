/*
 * Draws a Google Map with up to two markers and two floating buttons that move its camera.
 * CreateGoogleMap picks the starting camera from whichever location is valid and places markers
 * through MapMarker. MapMarker turns a drawable resource into a bitmap icon with
 * loadBitmapDescriptor. Camera moves go through resetCamera. Every validity check goes through
 * isValidLatLng, so a null location, or one with a zero coordinate, gets no marker and no camera
 * move. One camera state is shared by the initial position, both buttons and the effect that
 * follows changes to primaryLocation.
 */
package valsaren

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.spireon.kahu.R
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Create Floating Button with icon
 * @param iconRes icon image as drawable
 */
@Composable
fun CreateFloatingButton(
    clickHandler: () -> Unit, iconRes: Int, color: Int = R.color.fab_background
) {
    // The 20 dp bottom padding puts space between buttons stacked in a column.
    FloatingActionButton(
        onClick = clickHandler,
        modifier = Modifier.padding(
            start = 0.dp, top = 0.dp, end = 5.dp, bottom = 20.dp
        ),
        backgroundColor = colorResource(id = color),
        content = {
            Image(painterResource(iconRes), "fab")
        })
}

@Composable
fun CreateGoogleMap(
    secondaryLocation: LatLng?,
    primaryLocation: LatLng?,
    primaryIcon: Int,
    isNormalMap: Boolean?,
    zoom: Float,
    onLocationClick: (() -> Unit)? = null,
    refreshPhoneLocation: () -> Unit) {

    // The initializer runs only when the state is first created, so later location changes move
    // the camera through the LaunchedEffect below. The order is a valid primary location, then a
    // valid secondary one, then a fixed position at zoom 3 that ignores the zoom argument.
    val cameraPositionState = rememberCameraPositionState {
        position = if (primaryLocation != null && primaryLocation.isValidLatLng())
            CameraPosition.fromLatLngZoom(primaryLocation, zoom)
        else if (secondaryLocation != null && secondaryLocation.isValidLatLng())
            CameraPosition.fromLatLngZoom(secondaryLocation, zoom)
        else
            CameraPosition.fromLatLngZoom(LatLng(38.76019, -101.21449), 3f)
    }

    var mapUiSettings by remember { mutableStateOf(MapUiSettings(zoomControlsEnabled = false)) }

    // Both null and false give satellite; only true gives the normal map.
    val mapType = if (isNormalMap == true) MapType.NORMAL else MapType.SATELLITE

    val context = LocalContext.current
    // The style is read from the raw resource again on every recomposition of this function.
    val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style)

    val mapProperties = MapProperties(
        isBuildingEnabled = false,
        isIndoorEnabled = false,
        isMyLocationEnabled = false,
        isTrafficEnabled = false,
        latLngBoundsForCameraTarget = null,
        mapStyleOptions = mapStyleOptions,
        mapType = mapType
    )

    Box(
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false
    ) {
        GoogleMap(

            modifier = Modifier.fillMaxWidth(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            content = {
                if (primaryLocation != null && primaryLocation.isValidLatLng()) {
                    // The primary marker uses the caller's icon, while the secondary marker below
                    // uses a fixed drawable; both have an empty title.
                    MapMarker(
                        LocalContext.current,
                        primaryLocation, "", primaryIcon
                    )
                }
                if (secondaryLocation != null && secondaryLocation.isValidLatLng()) {
                    MapMarker(
                        LocalContext.current,
                        secondaryLocation, "", R.drawable.ic_secondary_marker
                    )
                }
            }

        )

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // A supplied onLocationClick is called first; a valid primary is then recentred on.
            CreateFloatingButton(clickHandler = {
                onLocationClick?.invoke()
                if (primaryLocation != null && primaryLocation.isValidLatLng())
                    resetCamera(primaryLocation, cameraPositionState, zoom)
            }, iconRes = R.drawable.ic_primary_location,)

            // Without a valid secondary location, this button asks the caller to refresh the phone
            // location instead of moving the camera.
            CreateFloatingButton(clickHandler = {
                when {
                    secondaryLocation != null && secondaryLocation.isValidLatLng() ->
                        resetCamera(secondaryLocation, cameraPositionState, zoom)
                    else ->
                        refreshPhoneLocation()
                }
            }, iconRes = R.drawable.ic_secondary_location)
        }
    }


    // This runs when primaryLocation changes, moving the camera to it only when it is a valid
    // location.
    LaunchedEffect(primaryLocation) {
        // zoom is read from the current call but is not a key, so a change of zoom alone does not
        // rerun this effect.
        if (primaryLocation != null && primaryLocation.isValidLatLng()) {
            resetCamera(primaryLocation, cameraPositionState, zoom)
        }
    }
}

@Composable
fun MapMarker(context: Context, position: LatLng, title: String, icon: Int) {
    // The descriptor is rebuilt on each recomposition of the marker, and a null result is passed
    // on unchanged as the icon.
    val bitmapDescriptor = loadBitmapDescriptor(context, icon)

    Marker(
        state = MarkerState(position = position),
        title = title,
        icon = bitmapDescriptor
    )
}

fun loadBitmapDescriptor(context: Context, iconRes: Int): BitmapDescriptor? {
    // If the resource gives no drawable, this returns null and no bitmap is created.
    val drawable = ContextCompat.getDrawable(context, iconRes) ?: return null
    // A drawable's bounds start empty, so they must be set before draw. Using the intrinsic size
    // makes it fill the bitmap exactly; for example, a 48x64 drawable gives a 48x64 bitmap.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // A drawable with no positive intrinsic size makes createBitmap throw, since width and height
    // must be above zero.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
    )
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

// Check for valid LatLng validation
fun LatLng.isValidLatLng(): Boolean {
    // A coordinate of exactly 0.0 on either axis makes the location invalid: LatLng(0.0, 10.0)
    // gives false, while LatLng(1.0, 10.0) gives true.
    return latitude != 0.0 && longitude != 0.0
}

// Method to reset camera to new location
fun resetCamera(location: LatLng, cameraPosition: CameraPositionState, mapZoomLevel: Float) {
    // animate suspends, so it runs in a coroutine on the main dispatcher. This function returns
    // before the animation ends, and the launch is not tied to any composable's lifecycle.
    GlobalScope.launch(Dispatchers.Main) {
        cameraPosition.animate(
            CameraUpdateFactory.newLatLngZoom(location, mapZoomLevel))
    }
}
