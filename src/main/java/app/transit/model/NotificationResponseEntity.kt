/*
 * Holds one notification record that Gson reads from JSON; each annotation ties a JSON key to a
 * property, so appli_Id fills appliId.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class NotificationResponseEntity(
    @c_2("idNotification") val idNotification:String?,
    @c_2("appli_Id")  val appliId:String?,
    @c_2("content")  val content:String?,
    @c_2("to")  val to:String?,
    @c_2("sendDate")  val sendDate:String?,
    @c_2("status")  val status:Boolean?,
    @c_2("acknowledged")  val acknowledged:Boolean?,
    @c_2("ackDate")  val ackDate:String?,
    @c_2("guid") val guid:Double?,
)
