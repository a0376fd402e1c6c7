/*
 * Describes an itinerary's cost as a total price, a list of detailed costs and a currency string.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class CostItineraryEntity(
    @c_2("totalPrice") val totalPrice: Double,
    @c_2("detailedCosts") val detailedCosts: List<DetailedCostEntity>,
    @c_2("currency") val currency: String,
)
