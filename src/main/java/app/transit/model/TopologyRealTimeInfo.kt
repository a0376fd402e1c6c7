package app.transit.model

import n4.c_2

/**
 * realTimeData defaults to null, so TopologyRealTimeInfo() builds an instance without data.
 */
data class TopologyRealTimeInfo(
    @c_2("data") val realTimeData: RealTimeData? = null,
)
