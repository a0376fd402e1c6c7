package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The notification the back end made from a posted message.
 */
data class MailResponseDto(@c_2("data") val data: PostNotificationResponseEntity)
