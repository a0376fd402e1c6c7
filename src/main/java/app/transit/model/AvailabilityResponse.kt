/*
 * Gson model for an availability reply: a list under the "data" key.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class AvailabilityResponse(@field:SerializedName("data") val data: List<TopologyRealTimeInfo>? = null)
