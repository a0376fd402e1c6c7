package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The itineraries of a search.
 */
data class TravelResultsResponse(@c_2("data") val entity: SearchItineraryResponseEntity? = null)
