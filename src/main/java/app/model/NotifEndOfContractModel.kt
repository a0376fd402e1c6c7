/*
 * Envelope for end-of-contract messages, pairing a `to` target, a simple notification and contract
 * data.
 */
package app.model

import com.google.gson.annotations.SerializedName as c_2

data class NotifEndOfContractModel(
    @c_2("to")
    val to: String?,
    @c_2("notification")
    val notification: NotificationDescriptionSimpleModel?,
    @c_2("data")
    val data: NotifEndOfContractDataModel?,
)
