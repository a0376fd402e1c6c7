/*
 * Describes a named place by its description and a nested position object, decoded by Gson.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class OriginDestinationEntity(
    @c_2("description")
    val description: String,
    @c_2("name")
    val name: String,
    @c_2("position")
    val coordinatesEntity: CoordinatesEntity,
)
