package app.model

/**
 * The days and the hours (HH:mm:ss) in which the notifications of a favourite are wanted.
 */
class NotificationFilterModel(
    val notificationDays: List<String>? = null,
    val startTime: String? = null,
    val endTime: String? = null
)
