/*
 * Posts local notifications for incoming pushes. The mapper normalizes the raw title and body and
 * splits them into per-language entries, and the entry matching the device locale is chosen. A
 * PendingIntent to MainActivity is attached and the notification is posted under a running id. The
 * same class creates channels and maps data keys to the type string that callers use as the
 * channel id.
 */
package com.orange.oab.smirt.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.orange.oab.smirt.presentation.activity.MainActivity
import converter.NotificationMapper
import extensions.fallback
import fr.passpass.application.android.R
import java.util.Locale

class NotificationActionsImpl(
    private val context: Context,
    private val notificationsMapperImpl: NotificationMapper
) : NotificationActions {

    /**
     * Used as both the notification id and the PendingIntent request code, then incremented, so
     * successive pushes do not replace each other. It restarts at 0 with each new instance.
     */
    private var notificationId = 0

    override fun createChannel(
        id: String,
        description: String,
        notificationManager: NotificationManager
    ) {
        // Notification channels exist only from API 26, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(id, description, importance)
            channel.description = description
            channel.group = "PASS_PASS"
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun showNotification(title: String?, body: String?, channel: String) {
        // A tag such as "fr-FR". Entries are compared by exact string equality, so an entry tagged
        // "fr" would not match it.
        val lang: String = Locale.getDefault().toLanguageTag()
        //Creating an intent for activity
        val intent = Intent(context, MainActivity::class.java)

        //parsing notification title and body
        val notificationTitle = notificationsMapperImpl.normalizeText(title)
        val notificationText = notificationsMapperImpl.normalizeText(body)
        val titles = notificationsMapperImpl.toRegions(notificationTitle)
        val bodies = notificationsMapperImpl.toLanguages(notificationText)

        //Creating and processing titles and body by language for Firebase pushes
        var titleLang: String? = null
        var bodyLang: String? = null
        // Picks the entry whose lang equals the locale, else the last entry. For entries fr-FR and
        // en-GB with locale en-GB, the loop sets the fr message, then the en message, and stops.
        // An empty list leaves null, which falls back to the default string below.
        for (titleTmp in titles) {
            if (titleTmp.lang == lang) {
                titleLang = titleTmp.message
                break
            }
            titleLang = titleTmp.message
        }
        for (bodyTmp in bodies) {
            if (bodyTmp.lang == lang) {
                bodyLang = bodyTmp.message
                break
            }
            bodyLang = bodyTmp.message
        }
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.action = "PENDING_INTENT"
        intent.putExtra("PENDING_INTENT", "NOTIFICATION_INTENT")
        //Creating a pending intent and wrapping our intent
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        val mBuilder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_launcher_notification_icon)
            .setContentTitle(titleLang ?: context.getString(R.string.msg_notification_title_default))
            .setContentText(
                bodyLang
                    ?: context.getString(R.string.msg_notification_message_default)
            )
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(notificationId, mBuilder.build())

        notificationId++

    }

    /**
     * "TypeName" is checked first, so a payload holding both TypeName and contractSerialNumber
     * counts as PERTURBATIONS. A payload with only expirationDate gives FIN_DE_VALIDITE_CARTE.
     */
    override fun getNotificationType(data: Map<String, String>): String {
        return when {
            data.containsKey("TypeName") -> {
                "PERTURBATIONS"
            }
            data.containsKey("contractSerialNumber") -> {
                "FIN_DE_VALIDITE_CONTRAT"
            }
            data.containsKey("expirationDate") && !data.containsKey("contractSerialNumber") -> {
                "FIN_DE_VALIDITE_CARTE"
            }
            else -> {
                return String.fallback()
            }
        }
    }
}
