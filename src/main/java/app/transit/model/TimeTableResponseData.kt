/*
 * Holds timetable content entries read by Gson, alongside count, skip and limit integers and a
 * sortDir string.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class TimeTableResponseData(
    @SerializedName("count")
    val count: Int,
    @SerializedName("skip")
    val skip: Int,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("sortDir")
    val sortDir: String,
    @SerializedName("list")
    val list: List<ContentEntry>
)
