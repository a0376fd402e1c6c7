/*
 * Gson model of one map marker read from JSON.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds the funcId and version, name, nested coordinates, marker type, stop place type and
 * classification codes.
 */
data class MapMarkerEntity(
    @c_2("funcId") val funcId: Long,
    @c_2("version") val version: Int,
    @c_2("name") val name: String,
    @c_2("coordinates") val coordinates: CoordinatesEntity,
    @c_2("type") val type: String,
    @c_2("stopPlaceType") val stopPlaceType: String,
    @c_2("classificationCodes") val classificationCodes: List<String>
)
