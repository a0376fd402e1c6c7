/*
 * Envelope for a disruption message, pairing a `to` target, a displayed notification and
 * disruption data.
 */
package app.model

import com.google.gson.annotations.SerializedName as c_2

data class NotifDisruptionModel(
    @c_2("to")
    val to: String?,
    @c_2("notification")
    val notification: NotificationDescriptionModel?,
    @c_2("data")
    val data: NotifDisruptionDataModel?,
)
