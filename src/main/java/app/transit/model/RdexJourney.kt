/*
 * Describes one journey with optional url, driver, passenger and from and to places; only url has
 * a default.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class RdexJourney(
    @c_2("url") val url: String? = null,
    @c_2("driver") val driver: RdexPerson?,
    @c_2("passenger") val passenger: RdexPerson?,
    @c_2("from") val from: RdexPlace?,
    @c_2("to") val to: RdexPlace?
)
