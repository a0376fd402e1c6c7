/*
 * Holds one page of timetable entries decoded by Gson, together with the count, skip, limit and
 * sort-direction values returned beside it.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class LdmDetailsTimeTableResponseData(
    @c_2("count")
    val count: Long,
    @c_2("skip")
    val skip: Int,
    @c_2("limit")
    val limit: Int,
    @c_2("sortDir")
    val sortDir: String,
    @c_2("list")
    val list: List<TimeTableEntry>,
)
