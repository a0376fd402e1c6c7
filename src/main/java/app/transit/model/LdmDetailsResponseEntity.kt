/*
 * Gson reads a place's id, version, network, name and nested coordinates. Only stopPlaceType is
 * optional, and it defaults to null when the key is absent.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class LdmDetailsResponseEntity(
    @c_2("funcId")
    val funcId: Long,
    @c_2("version")
    val version: Int,
    @c_2("networkName")
    val networkName: String,
    @c_2("name")
    val name: String,
    @c_2("coordinates")
    val coordinatesEntity: CoordinatesEntity,
    @c_2("stopPlaceType")
    val stopPlaceType: String? = null
)
