/*
 * Gson model of a point of interest's details.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Among the text fields only wheelChairAccess is declared nullable, and JSON "coordinates" is read
 * into coordinatesEntity alongside funcId, version and name.
 */
data class PoiDetailsResponseEntity(
    @c_2("funcId") val funcId: Long,
    @c_2("version") val version: Int,
    @c_2("name") val name: String,
    @c_2("wheelChairAccess") val wheelChairAccess: String?,
    @c_2("capacity") val capacity: String,
    @c_2("complement") val complement: String,
    @c_2("openingHours") val openingHours: String,
    @c_2("description") val description: String,
    @c_2("url") val url: String,
    @c_2("networkName") val networkName: String,
    @c_2("coordinates") val coordinatesEntity: CoordinatesEntity
)
