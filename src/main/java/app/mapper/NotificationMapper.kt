/*
 * Converts between the notification web-service entities and the app's notification models. It
 * builds outgoing send parameters from an admin form, and it decodes received client items whose
 * content is JSON held as an escaped string. One Gson instance is reused by every decoding method.
 * Client decoding runs normalizeText first and then chooses a model class by key names found in
 * the cleaned text.
 */
package app.mapper

import app.model.AcknowledgementDetail
import app.model.NotifDisruptionModel
import app.model.NotifEndOfContractModel
import app.model.NotifExpirationDateModel
import app.model.NotificationBody
import app.model.NotificationTitle
import app.transit.model.AcknowledgementResponse
import app.transit.model.ClientSource
import app.transit.model.PostNotificationMessage
import app.transit.model.PostNotificationParameters
import app.transit.model.PostNotificationResponseEntity
import app.transit.model.Recipient
import app.util.TimeFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orange.oab.smirt.domain.model.NotificationClient
import converter.NotificationMapper as NotificationDataMapper
import app.notification.AdminForm
import app.notification.NotificationResponse

class NotificationMapper(private val dateHelper: TimeFormatter) : NotificationDataMapper {

    private val gson = Gson()

    override fun toNotificationResponse(postNotificationResponse: PostNotificationResponseEntity): NotificationResponse {
        return NotificationResponse(postNotificationResponse.id, postNotificationResponse.appliId, postNotificationResponse.user)
    }

    override fun toNotificationTarget(adminForm: AdminForm): PostNotificationParameters {
        // Each recipient becomes one Recipient, in order, and a null recipient list yields an
        // empty to list. The expiry date is formatted through the injected TimeFormatter with the
        // yyyy-MM-dd pattern.
        return PostNotificationParameters(
            to = mutableListOf<Recipient>().apply {
                adminForm.recipients?.map {
                    add(Recipient(value = it))
                }
            }.toList(),
            appliId = adminForm.userId,
            id = adminForm.id,
            message = PostNotificationMessage(
                messageObject = adminForm.subject,
                body = adminForm.text
            ),
            dueDate = dateHelper.formatDate(adminForm.expiryDate, "yyyy-MM-dd")
        )
    }

    override fun toClients(body: ClientSource): List<NotificationClient> {
        return  mutableListOf<NotificationClient>().apply {
            body.data.items.forEach {

                // Items whose content decodes to null are dropped. The payload is decoded a second
                // time for the content field, so the stored object is a separate instance from the
                // one tested here.
                if(parseNotificationPayload(it.client.content) != null) {
                    add(
                        NotificationClient(
                            acknowledged = it.client.acknowledged,
                            appliId = it.client.appliId,
                            guid = it.client.guid,
                            content = parseNotificationPayload(it.client.content),
                            to = it.client.to,
                            ackDate = it.client.ackDate,
                            sendDate = it.client.sendDate,
                            idNotification = it.client.idNotification,
                            status = it.client.status
                        )
                    )
                }
            }
        }

    }

    override fun toRegions(languages: String?): ArrayList<NotificationTitle> {
        languages?.let {
            // A null string gives an empty list. Otherwise Gson builds NotificationTitle elements,
            // using the type captured by the TypeToken subclass.
            return gson.fromJson(it, NotificationTitleListType().type)
        }
        return ArrayList()
    }

    override fun toLanguages(languages: String?): ArrayList<NotificationBody> {
        languages?.let {
            return gson.fromJson(it, NotificationBodyListType().type)
        }
        return ArrayList()
    }

    override fun normalizeText(text: String?): String? {
        text?.let {

            // The order matters: double backslashes go first, then newlines, then any remaining
            // backslash, and only then are the quotes around arrays removed. For example,
            // {\"b\":\"[1]\"} first becomes {"b":"[1]"}, and the last two steps turn it into
            // {"b":[1]}, so the array is read as an array rather than as a string.
            val step1 = it.replace("\\\\","")
            val step2 = step1.replace("\n","")
            val step3 = step2.replace("\\","")
            val step4 = step3.replace("\"[","[")
            val step5 = step4.replace("]\"","]")
            return step5
        }
        return text
    }
    fun parseNotificationPayload(rawPayload: String?): Any? {
        val payloadNormalized = normalizeText(rawPayload)
        payloadNormalized?.let {

            // The checks run in this order, so a payload containing TypeName is read as a
            // disruption even if it also holds contractSerialNumber. A null input, or text that
            // matches none of the keys, gives null.
            if (payloadNormalized.contains("TypeName")) {
                return gson.fromJson(payloadNormalized, NotifDisruptionModel::class.java)
            }
            else if (payloadNormalized.contains("contractSerialNumber")) {
                return gson.fromJson(payloadNormalized, NotifEndOfContractModel::class.java)
            }
            else if (payloadNormalized.contains("expirationDate") && !payloadNormalized.contains("contractSerialNumber")) {
                return gson.fromJson(payloadNormalized, NotifExpirationDateModel::class.java)
            }
        }
        return null
    }

    override fun toChannelInfo(body: AcknowledgementResponse):AcknowledgementDetail {
        return AcknowledgementDetail(body.data)
    }

    /**
     * Subclassing TypeToken keeps the generic list type, which Gson needs because the element type
     * is erased at runtime.
     */
    class NotificationBodyListType : TypeToken<ArrayList<NotificationBody>>()
    class NotificationTitleListType : TypeToken<ArrayList<NotificationTitle>>()

}
