/*
 * Gson reads one line passage, and all five fields are non-null. The key lineExternalId fills
 * externalId, and realStopTime stays an unparsed String.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class LdmDetailsTimeResponseEntity(
    @c_2("lineId")
    val lineId: Long,
    @c_2("directionName")
    val directionName: String,
    @c_2("realStopTime")
    val realStopTime: String,
    @c_2("lineExternalId")
    val externalId: String,
    @c_2("routeHeadSign")
    val routeHeadSign: String
)
