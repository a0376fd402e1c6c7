/*
 * Passes channel creation, notification display and type lookup through unchanged to the
 * NotificationActions instance it was built with. This is the type the messaging service injects
 * and calls.
 */
package com.orange.oab.smirt.notification

import android.app.NotificationManager

class NotificationDelegate(private val notificationActions: NotificationActions) {
    fun createChannel(
        id: String,
        description: String,
        notificationManager: NotificationManager
    ) = notificationActions.createChannel(id, description, notificationManager)

    fun showNotification(title: String?, body: String?, channel: String) =
        notificationActions.showNotification(title, body, channel)

    fun getNotificationType(data: Map<String, String>): String =
        notificationActions.getNotificationType(data)

}
