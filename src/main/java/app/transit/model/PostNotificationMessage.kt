/*
 * Gson body for a notification, with messageObject mapped to JSON "object" because object is a
 * Kotlin keyword.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class PostNotificationMessage(
    @c_2("object") val messageObject: String? = null,
    @c_2("body") val body: String? = null
)
