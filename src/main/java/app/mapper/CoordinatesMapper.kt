/*
 * Builds a SearchLocation from a reverse-geocoding response: the search id and full address come
 * from the response, and the coordinates come from the caller's own arguments.
 */
package app.mapper

import app.model.SearchLocation
import app.transit.model.ReverseGeocodingResponseEntity
import converter.PositionMapper

class CoordinatesMapper : PositionMapper {
    override fun toPosition(
        data: ReverseGeocodingResponseEntity,
        latitude: Double,
        longitude: Double
    ): SearchLocation {
        return SearchLocation(
            data.searchId,
            data.fullAddress,
            latitude,
            longitude
        )
    }
}
