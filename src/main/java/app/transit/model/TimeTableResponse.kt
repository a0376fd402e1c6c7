package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One page of the time table of a line at a stop.
 */
data class TimeTableResponse(@c_2("data") val data: TimeTableResponseData? = null)
