/*
 * Wraps Google Play services location calls for the shop map. buildSettingsRequest combines a
 * high-accuracy and a balanced-power request, and checkLocationSettings2 checks the device
 * settings against it, delivering the outcome to the caller's callback. enableMyLocation turns on
 * the map's location layer and requests location updates about once a second, with the fragment
 * itself as listener. navigationIntent turns a shop's coordinates into a navigation view intent.
 */
package app.deeplink

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.maps.GoogleMap
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.ui.map.BelreniaMapFragment

object MapLocationUtils {

    @JvmStatic
    fun checkLocationSettings2(
        resultResultCallback: ResultCallback<LocationSettingsResult>,
        googleApiClient: GoogleApiClient
    ) {
        // Reuses buildSettingsRequest, so the check covers both accuracy levels.
        val locationSettingsRequest = buildSettingsRequest()

        val result: PendingResult<LocationSettingsResult> = LocationServices.SettingsApi
            .checkLocationSettings(googleApiClient, locationSettingsRequest)
        // The call returns immediately, and the result arrives later through the callback.
        result.setResultCallback(resultResultCallback)
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun BelreniaMapFragment.enableMyLocation(
        googleApiClient: GoogleApiClient,
        googleMap: GoogleMap
    ) {
        // Without fine-location permission nothing happens: the location layer stays off and no
        // updates are requested.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.isMyLocationEnabled = true

            // Both the interval and the fastest interval are 1000 ms, so updates arrive at about
            // one-second spacing.
            val request = LocationRequest.create()
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.setInterval(1000);
            request.setFastestInterval(1000);
            // Passes the receiver fragment as the update listener.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                googleApiClient, request, this
            )
        }
    }

    fun buildSettingsRequest(): LocationSettingsRequest {
        val locationRequestHighAccuracy = LocationRequest.create().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        // setAlwaysShow(true) asks for the settings dialog to be shown whenever the settings need
        // changing.
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .addLocationRequest(locationRequestHighAccuracy)
            .setAlwaysShow(true)


        return builder.build()
    }

    /**
     * Returns null if the shop or its location is null; otherwise latitude then longitude, e.g.
     * lat 52.5 and lon 13.4 give google.navigation:q=52.5,13.4.
     */
    fun BelreniaShop?.navigationIntent(): Intent? = this?.location?.let {
        "google.navigation:q=${it.lat},${it.lon}".let {
            Intent(Intent.ACTION_VIEW, Uri.parse(it))
        }
    }
}
