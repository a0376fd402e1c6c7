/*
 * Gson model of a notification post reply; the "appli_Id" key fills appliId, all fields nullable.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class PostNotificationResponseEntity(
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("appli_Id")
    val appliId: String? = null,
    @field:SerializedName("user")
    val user: String? = null
)
