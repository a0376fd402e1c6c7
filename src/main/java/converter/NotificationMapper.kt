/*
 * Converts notification data in both directions: raw string contents into region titles and
 * language bodies, acknowledgement and post responses into app models, a client source into domain
 * clients, and an AdminForm into outgoing post parameters.
 */
package converter

import app.model.AcknowledgementDetail
import app.model.NotificationBody
import app.model.NotificationTitle
import app.notification.AdminForm
import app.notification.NotificationResponse
import app.transit.model.AcknowledgementResponse
import app.transit.model.ClientSource
import app.transit.model.PostNotificationParameters
import app.transit.model.PostNotificationResponseEntity
import com.orange.oab.smirt.domain.model.NotificationClient
import java.util.ArrayList

interface NotificationMapper {
    /**
     * contents may be null, yet this and toLanguages both return a non-null mutable ArrayList.
     */
    fun toRegions(contents: String?): ArrayList<NotificationTitle>
    fun toLanguages(contents: String?): ArrayList<NotificationBody>
    /**
     * Takes and returns a nullable String, so a null result must be handled by the caller.
     */
    fun normalizeText(text: String?): String?
    fun toChannelInfo(channelInfoResponse: AcknowledgementResponse): AcknowledgementDetail
    fun toNotificationResponse(notificationResponse: PostNotificationResponseEntity): NotificationResponse
    fun toClients(clientsResponse: ClientSource): List<NotificationClient>
    fun toNotificationTarget(adminForm: AdminForm): PostNotificationParameters
}
