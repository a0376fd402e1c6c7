package app.config

import com.google.android.gms.maps.model.LatLng

/**
 * Where the map opens when no position of the user is known.
 */
object MapConfig {
    val defaultPosition = LatLng(50.6366, 3.071)
}
