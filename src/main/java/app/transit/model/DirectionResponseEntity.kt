/*
 * Holds one named direction of a transit line, decoded by Gson, with its stops in JSON array
 * order.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class DirectionResponseEntity(
    @c_2("directionName")
    val name: String,
    @c_2("version")
    val versionId: Int,
    @c_2("lineId")
    val lineId: Int,
    @c_2("stopsSequence")
    val stopList: List<StopResponseEntity>,
)
