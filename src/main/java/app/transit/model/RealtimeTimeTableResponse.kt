package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The next departures of a line at a stop.
 */
data class RealtimeTimeTableResponse(@c_2("data") val data: LdmDetailsTimeTableResponseData? = null)
