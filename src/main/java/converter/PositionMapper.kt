/*
 * Builds a SearchLocation from a reverse-geocoding response plus the queried latitude and
 * longitude.
 */
package converter

import app.model.SearchLocation
import app.transit.model.ReverseGeocodingResponseEntity

interface PositionMapper {
    fun toPosition(reverseGeocode: ReverseGeocodingResponseEntity, latitude: Double, longitude: Double): SearchLocation
}
