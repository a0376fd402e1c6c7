/*
 * Holds notification days and start and end hours as strings; each is nullable but has no default.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class NotificationFilter(
    @c_2("notificationDays")
    val notificationDays: List<String>?,
    @c_2("notificationStartHour")
    val notificationStartHour: String?,
    @c_2("notificationEndHour")
    val notificationEndHour: String?,
)
