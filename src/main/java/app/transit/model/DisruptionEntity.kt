/*
 * Gson model of one disruption, holding its criticality, raw message, and start and end dates as
 * required Strings.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class DisruptionEntity(
    @c_2("criticality")
    val criticality: String,
    @c_2("message_raw")
    val messageRaw: String,
    @c_2("startDate")
    val startDate: String,
    @c_2("endDate")
    val endDate: String
)
