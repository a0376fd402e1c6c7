/*
 * Pairs a travel section index, read from travelSectionIdx, with a mutable list of disruptions.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class TravelSectionDisruptEntity(
    @c_2("travelSectionIdx") val travelSectionId: Int,
    @c_2("disruptions") val disruptions: MutableList<DisruptionEntity>,
)
