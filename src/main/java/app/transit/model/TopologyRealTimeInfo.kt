/*
 * Wraps optional RealTimeData read from the JSON key data, null by default.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class TopologyRealTimeInfo(
    @c_2("data") val realTimeData: RealTimeData? = null,
)
