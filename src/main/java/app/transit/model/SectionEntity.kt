package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One travel section of an itinerary.
 */
data class SectionEntity(
    @c_2("data") val details: TravelSectionEntity
)
