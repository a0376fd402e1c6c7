/*
 * Gson model of a stop place search result; every field is nullable.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

/**
 * Keys are renamed: funcId fills stopId, version fills versionId, searchLabel fills name.
 */
data class StopPlaceResponseData(
    @field:SerializedName("searchId")
    val searchId: String? = null,
    @field:SerializedName("type")
    val type: String? = null,
    @field:SerializedName("funcId")
    val stopId: Int? = null,
    @field:SerializedName("version")
    val versionId: Int? = null,
    @field:SerializedName("searchLabel")
    val name: String? = null,
    @field:SerializedName("stopPlaceType")
    val stopPlaceType: String? = null,
    @field:SerializedName("coordinates")
    val coordinatesEntity: CoordinatesEntity? = null
)
