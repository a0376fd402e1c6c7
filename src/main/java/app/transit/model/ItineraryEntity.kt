package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One itinerary of a travel result.
 */
data class ItineraryEntity(
    @c_2("data") val itinerary: ItineraryEntity2
)
