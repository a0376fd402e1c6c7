package app.transit.model

import n4.c_2

/**
 * totalEnergyValue is a bare Double; interpret it with unitType.
 */
data class EnergyItineraryEntity(
    @c_2("unitType") val unitType: String,
    @c_2("totalEnergyValue") val totalEnergyValue: Double
)
