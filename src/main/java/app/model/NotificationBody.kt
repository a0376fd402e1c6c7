/*
 * Gson-mapped language tag and message text, both nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName as c_2

data class NotificationBody(
    @c_2("lang") val lang: String?,
    @c_2("message") val message: String?
)
