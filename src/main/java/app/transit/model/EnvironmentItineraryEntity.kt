/*
 * Gson model of an itinerary's total environmental cost and the unit it uses.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class EnvironmentItineraryEntity(
    @c_2("unitType") val unitType: String,
    @c_2("totalEnvironmentalCost") val totalEnvironmentalCost: Double
)
