/*
 * Pairs a search identifier with a full address string, decoded by Gson.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class ReverseGeocodingResponseEntity(
    @c_2("searchId")
    val searchId: String,
    @c_2("fullAddress")
    val fullAddress: String,
)
