/*
 * Holds an address, city, postal code and country, each a nullable string.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class RdexPlace(
    @c_2("address") val address: String?,
    @c_2("city") val city: String?,
    @c_2("postalCode") val postalCode: String?,
    @c_2("country") val country: String?
)
