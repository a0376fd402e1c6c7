/*
 * Suspending reverse geocoding from latitude and longitude to one SearchLocation in Result2.
 */
package app.transit

import app.model.Result2
import app.model.SearchLocation

interface GeocodingService {
    suspend fun reverseGeocode(latitude: Double, longitude: Double): Result2<SearchLocation>
}
