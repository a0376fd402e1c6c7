package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The disruptions of an itinerary, one entry per travel section.
 */
data class Disruptions(
    @c_2("sections") val sections: List<TravelSectionDisruptEntity>?
)
