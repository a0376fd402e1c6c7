/*
 * Gson-mapped nullable lists of NotificationTitle and NotificationBody entries.
 */
package app.model

import com.google.gson.annotations.SerializedName as c_2

data class NotificationDescriptionModel(
    @c_2("title") val title: List<NotificationTitle>?,
    @c_2("body") val body: List<NotificationBody>?
)
