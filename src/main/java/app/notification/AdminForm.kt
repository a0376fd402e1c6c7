package app.notification

import java.util.Date

/**
 * A mail sent to the back office through the notification service.
 */
data class AdminForm(
    val id: String,
    val userId: String?,
    val subject: String?,
    val text: String?,
    val recipients: List<String>?,
    val expiryDate: Date
)
