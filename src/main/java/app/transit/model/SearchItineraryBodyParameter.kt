/*
 * Request body for an itinerary search, with origin and destination given as coordinates, names
 * and optional ids, plus a departure date string.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * profileId goes out under the JSON key travelerProfileId, and allowExtendedQueriesInPast is sent
 * as false unless set.
 */
data class SearchItineraryBodyParameter(
    @c_2("origin")
    val origin: CoordinatesEntity,
    @c_2("originName")
    val originName: String,
    @c_2("originId")
    val originId: String? = null,
    @c_2("destinationName")
    val destinationName: String,
    @c_2("destinationId")
    val destinationId: String? = null,
    @c_2("destination")
    val destination: CoordinatesEntity,
    @c_2("departureDate")
    val departureDate: String,
    @c_2("travelerProfileId")
    val profileId: Int,
    @c_2("queryType")
    val queryType: String,
    @c_2("allowExtendedQueriesInPast")
    val allowExtendedQueries: Boolean = false
)
