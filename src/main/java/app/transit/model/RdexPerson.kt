/*
 * Holds a nullable alias plus nullable seat and person counts.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class RdexPerson(
    @c_2("alias") val alias: String?,
    @c_2("seats") val seats: Int?,
    @c_2("persons") val persons: Int?
)
