/*
 * Declares channel creation, showing a notification on a channel, and mapping a push data map to a
 * type.
 */
package com.orange.oab.smirt.notification

import android.app.NotificationManager

interface NotificationActions {
    fun createChannel(id: String, description: String, notificationManager: NotificationManager)

    fun showNotification(title: String?, body: String?, channel: String)

    fun getNotificationType(data: Map<String, String>): String
}
