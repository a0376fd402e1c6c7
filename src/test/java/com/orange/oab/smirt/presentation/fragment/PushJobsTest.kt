/*
 * Drives the messaging service directly with push messages built as Firebase bundles, and checks
 * what the shadowed notification manager then shows. It also hands the service a new token and
 * checks that the token reaches both the local repository and the back end. The message helper
 * builds each RemoteMessage from a Bundle holding the notification keys plus any data pairs. The
 * localized helper wraps each text in a one-element JSON array of language and message, and the
 * assertions show the service unwrapping it back to plain text.
 */
package com.orange.oab.smirt.presentation.fragment

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.orange.oab.smirt.notification.FirebaseNotificationService
import com.orange.oab.smirt.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import repository.FirebaseRepository
import com.orange.oab.smirt.presentation.backendCall
import com.orange.oab.smirt.presentation.backendUrl
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil

/** J19: push messages handed to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Taken once per test instance from the Robolectric application, so allNotifications holds
     * only what the service posted during this test.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** A message as Firebase hands it over: a notification (title and body) and data keys. */
    private fun message(title: String, body: String?, vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.title", title)
        // A null body leaves the key out altogether; this is how the third message in the first
        // test arrives without a body.
        body?.let { putString("gcm.n.body", it) }
        // Data pairs go into the same bundle as top-level keys, beside the notification keys.
        data.forEach { (k, v) -> putString(k, v) }
    })

    /**
     * Example: localized("Perturbation T1") gives [{"lang":"fr","message":"Perturbation T1"}], and
     * the test expects the posted title to be just Perturbation T1.
     */
    private fun localized(text: String) = """[{"lang":"fr","message":"$text"}]"""

    @Test
    fun aMessageBecomesASystemNotificationOnItsChannelThatOpensTheInboxAndOneWithoutBodyIsDropped() {
        // setupService creates the service and runs its onCreate, so the onMessageReceived calls
        // below reach a fully started service.
        val service = Robolectric.setupService(FirebaseNotificationService::class.java)
        service.onMessageReceived(message(localized("Perturbation T1"), localized("Fréquence réduite sur T1"), "TypeName" to "Perturbation"))
        service.onMessageReceived(message(localized("Fin de contrat"), localized("Votre Pass Mois arrive à échéance"), "contractSerialNumber" to "7001"))
        // Same shape as the others but with no body; the count of 2 below shows the service posts
        // nothing for it.
        service.onMessageReceived(message(localized("Sans texte"), null, "expirationDate" to "2026-12-01"))

        val shown = notifications.allNotifications
        assertEquals(2, shown.size)
        // The channel follows the data: TypeName Perturbation lands on PERTURBATIONS, while the
        // message with a contractSerialNumber lands on FIN_DE_VALIDITE_CONTRAT.
        val disruption = shown.first { it.channelId == "PERTURBATIONS" }
        assertEquals("Perturbation T1", shadowOf(disruption).contentTitle)
        assertEquals("Fréquence réduite sur T1", shadowOf(disruption).contentText)
        assertEquals("FIN_DE_VALIDITE_CONTRAT", shown.first { it !== disruption }.channelId)
        // savedIntent is the Intent the notification's PendingIntent was built from; it must
        // target MainActivity and carry the PENDING_INTENT extra.
        val opened = shadowOf(disruption.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("NOTIFICATION_INTENT", opened.getStringExtra("PENDING_INTENT"))
    }

    /** The push preferences the app's back end keeps for [token], read with the app's session cookie. */
    private fun preferencesAt(token: String): Int =
        backendCall("MCP.ID.API/PushNotification/$token").run { responseCode.also { disconnect() } }

    @Test
    fun aNewTokenIsSentToTheServerAndKept() {
        // backendUrl is read before the service exists, so whatever its initialiser sets up is in
        // place when onNewToken runs.
        backendUrl
        val service = Robolectric.setupService(FirebaseNotificationService::class.java)
        service.onNewToken("device-j19")

        // The token is kept in the Koin-provided repository by the time onNewToken returns.
        assertEquals("device-j19", GlobalContext.get().get<FirebaseRepository>().getToken())
        // The upload is checked by polling until the back end answers 200 for this token, because
        // it may finish after onNewToken returns.
        awaitUntil { preferencesAt("device-j19") == 200 }
    }
}
