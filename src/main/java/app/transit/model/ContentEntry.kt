package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One entry of a line time table.
 */
data class ContentEntry(
    @c_2("data") val value: TimeTableResponseValue
)
