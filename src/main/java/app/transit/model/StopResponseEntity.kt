/*
 * Gson model of a stop: id, name and coordinates, all declared non-null without defaults.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class StopResponseEntity(
    @field:SerializedName("stopId")
    val stopId: Int,
    @field:SerializedName("stopName")
    val stopName: String,
    @field:SerializedName("coordinates")
    val coordinatesEntity: CoordinatesEntity
)
