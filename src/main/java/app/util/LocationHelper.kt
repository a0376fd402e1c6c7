/*
 * Checks location settings in two ways: whether the GPS or network provider is on, and whether
 * location is switched on at system level. It also holds a shared lastLocation that any caller can
 * read or replace.
 */
package app.util

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

object LocationHelper {

    /**
     * Process-wide mutable value, null until some caller sets it.
     */
    var lastLocation: Location? = null

    // Returns true if one of the providers is enabled
    fun isLocationProviderEnabled(context: Context): Boolean {
        return (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let {
            it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    // Returns true if location services are enabled
    fun isLocationServiceEnabled(context: Context): Boolean {
        // Below API 28 there is no isLocationEnabled, so the secure LOCATION_MODE setting is read,
        // with off as the default when it is absent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
        } else {
            Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            ) != Settings.Secure.LOCATION_MODE_OFF
        }
    }
}
