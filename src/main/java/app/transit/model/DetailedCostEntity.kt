/*
 * Gson reads the cost of one travel section. The travelSectionIdx key links it to the matching
 * TravelSectionEntity, and the tariff message label and link may be null.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class DetailedCostEntity(
    @c_2("travelSectionIdx")
    val travelSectionId: Int,
    @c_2("cost")
    val cost: Double,
    @c_2("tariffMessageLink")
    val tariffMessageLink: String?,
    @c_2("tariffMessageLabel")
    val tariffMessageLabel: String?,
)
