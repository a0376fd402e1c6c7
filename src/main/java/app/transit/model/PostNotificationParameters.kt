/*
 * Builds a notification request for JSON. Only id, appliId, message, to and dueDate default to
 * null; every other field has a fixed default, so a caller can pass just a message and recipients.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Several JSON keys, such as appli_Id, split_To and due_Date, differ from the property names.
 */
data class PostNotificationParameters(
    @c_2("id")
    val id: String? = null,

    @c_2("appli_Id")
    val appliId: String? = null,

    @c_2("priority")
    val priority: String = "High",

    @c_2("level")
    val level: String = "High",

    @c_2("message")
    val message: PostNotificationMessage? = null,

    @c_2("sender")
    val sender: String = "noreply@mobility.example",

    @c_2("split_To")
    val splitTo: Boolean = false,

    @c_2("to")
    val to: List<Recipient>? = null,

    @c_2("due_Date")
    val dueDate: String? = null,

    @c_2("storageDuration")
    val storageDuration: Int = 32,

    @c_2("user")
    val user: String = "SiteWebTransit",

    @c_2("senderType")
    val senderType: String = "Mail",

    @c_2("confidentiality")
    val confidentiality: String = "All"
)
