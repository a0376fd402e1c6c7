/*
 * Holds a latitude and longitude, each nullable and null by default.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class CoordinatesEntity(
    @c_2("latitude") val latitude: Double? = null,
    @c_2("longitude") val longitude: Double? = null,
)
