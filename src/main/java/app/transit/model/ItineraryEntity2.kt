/*
 * Groups the parts of an itinerary read by Gson: result, environment, cost, disruptions and energy
 * as typed nullable objects, plus untyped road sheets.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class ItineraryEntity2(
    @SerializedName("result")
    val result: ResultItineraryEntity?,
    @SerializedName("environment")
    val env: EnvironmentItineraryEntity?,
    @SerializedName("cost")
    val cost: CostItineraryEntity?,
    @SerializedName("disruptions")
    val disruptions: Disruptions?,
    @SerializedName("energy")
    val energy: EnergyItineraryEntity?,
    @SerializedName("roadSheets")
    val roadSheets: List<Any?>?,

) {
    /**
     * Replaces the generated text with one that lists all six properties.
     */
    override fun toString(): String =
        "ItineraryEntity(result=$result, env=$env, cost=$cost, disruptions=$disruptions, energy=$energy, roadSheets=$roadSheets)"
}
