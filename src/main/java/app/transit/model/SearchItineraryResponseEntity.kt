/*
 * Gson model of an itinerary search result, with computationStatus read into status and the
 * results held as an ItineraryEntity2 list.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class SearchItineraryResponseEntity(
    @c_2("queryId") val queryId: Int,
    @c_2("computationStatus") val status: String,
    @c_2("list") val list: List<ItineraryEntity2>
)
