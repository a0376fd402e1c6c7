/*
 * Computes an approximate latitude/longitude box around a point and checks whether the GPS or
 * network location provider is on, treating errors as disabled.
 */
package app.util

import android.content.Context
import android.location.LocationManager

import com.google.android.gms.maps.model.LatLng

import kotlin.math.cos

object LocationUtils {

    data class BoundingBoxResult(val topLeftLatLng: LatLng, val bottomRightLatLng: LatLng)

    // distance is in km, one degree of latitude is about 111.11 km
    fun getBoundingBox(center: LatLng, distance: Double): BoundingBoxResult {
        /**
         * Example: 5 km gives 5/111.11 ≈ 0.045° of latitude; at 60° latitude cos is 0.5, so the
         * longitude offset is ≈ 0.09° because meridians converge.
         */
        val km2lat = distance / 111.11
        /**
         * Near the poles cos tends to 0 and the longitude offset grows without bound.
         */
        val km2lng = km2lat / cos(Math.toRadians(center.latitude))

        val topLeftLatLng = LatLng(center.latitude + km2lat, center.longitude - km2lng)
        val bottomRightLatLng = LatLng(center.latitude - km2lat, center.longitude + km2lng)
        return BoundingBoxResult(topLeftLatLng, bottomRightLatLng)
    }

    fun isAnyProviderEnabled(context: Context): Boolean {
        var locationEnabled = false
        var networkLocationEnabled = false

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Any exception from the provider query counts as disabled, so one failing provider does
        // not stop the other from being checked.
        locationEnabled = try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            false
        }
        networkLocationEnabled = try {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
            false
        }
        return locationEnabled || networkLocationEnabled
    }
}
