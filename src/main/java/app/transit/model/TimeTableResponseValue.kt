/*
 * One timetable row for a line; the JSON keys stopTime and lineExternalId fill realStopTime and
 * externalId.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class TimeTableResponseValue(
    @c_2("lineId") val lineId: Long,
    @c_2("directionName") val directionName: String,
    @c_2("stopTime") val realStopTime: String,
    @c_2("lineExternalId") val externalId: String,
    @c_2("routeHeadSign") val routeHeadSign: String,
)
