/*
 * Receives Firebase Cloud Messaging callbacks and turns them into app actions. A message with a
 * notification payload is classified from its data map by the notification delegate, and that type
 * is passed as the channel id when the notification is shown. A refreshed token is first reported
 * to the server through the push view model, then stored in the Firebase repository.
 */
package com.orange.oab.smirt.notification

import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import org.koin.android.ext.android.inject
import repository.FirebaseRepository

class FirebaseNotificationService : FirebaseMessagingService() {

    private val notificationDelegate: NotificationDelegate by inject()
    private val tokenStore: FirebaseRepository by inject()
    private val pushNotificationViewModel: PushNotificationViewModel by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        // Messages with no notification part, or with a null body, are dropped.
        if (notification != null && notification.body != null) {
            val data = remoteMessage.data
            val type = notificationDelegate.getNotificationType(data)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type.isNotEmpty()
                notificationDelegate.showNotification(
                    notification.title,
                    notification.body,
                    type
                )
            } else {
                notificationDelegate.showNotification(notification.title, notification.body, type)
            }
        }
    }

    override fun onNewToken(token: String) {
        pushNotificationViewModel.acknowledgeToServer(token)
        tokenStore.saveToken(token)
    }
}
