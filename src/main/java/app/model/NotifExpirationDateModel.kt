/*
 * Gson-mapped message with a target string, a title/body notification and expiration content.
 */
package app.model

import com.google.gson.annotations.SerializedName as c_2

data class NotifExpirationDateModel(
    @c_2("to") val to: String?,
    @c_2("notification") val notification: NotificationDescriptionSimpleModel?,
    @c_2("data") val data: NotifExpirationContentModel?
)
