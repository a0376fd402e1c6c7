package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The address found at a position.
 */
data class ReverseGeocodeResponse(@c_2("data") val data: ReverseGeocodingResponseEntity? = null)
