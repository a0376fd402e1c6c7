/*
 * Gson model of an itinerary's total energy value and its unit type.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class EnergyItineraryEntity(
    @c_2("unitType") val unitType: String,
    @c_2("totalEnergyValue") val totalEnergyValue: Double
)
