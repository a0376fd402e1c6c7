package app.notification

/**
 * The notification service's answer to a posted mail.
 */
data class NotificationResponse(val id: String?, val appliId: String?, val sender: String?)
