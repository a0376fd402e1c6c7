/*
 * Carries the coordinates read from the "coordinates" key, or null when absent.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class GooglePlacesResponseData(@field:SerializedName("coordinates") val coordinatesEntity: CoordinatesEntity? = null)
