/*
 * Suspending notification calls, each answered in Result2: registering an AdminForm, listing
 * notification clients for a token, and a geo address lookup that takes a latitude and a String
 * limit.
 */
package app.transit

import app.model.AcknowledgementDetail
import app.model.Result2
import app.notification.AdminForm
import app.notification.NotificationResponse
import com.orange.oab.smirt.domain.model.NotificationClient

interface NotificationService {
    suspend fun registerNotification(form: AdminForm): Result2<NotificationResponse>
    suspend fun getNotificationClients(token: String): Result2<List<NotificationClient>>
    suspend fun getGeoAddress(latitude: Double, limit: String): Result2<AcknowledgementDetail>
}
