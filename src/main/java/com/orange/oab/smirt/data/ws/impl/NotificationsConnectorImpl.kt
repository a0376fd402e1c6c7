/*
 * Exposes the notification endpoints of apiClient as NotificationService results. Each public
 * override passes a matching Safe helper and ErrorCode.NETWORK_ERROR to the inherited safeApiCall.
 * Each helper awaits the Retrofit response. It yields Success with the body mapped by
 * notificationMapper only when the status is successful and the body is non-null, and otherwise
 * yields Error(NETWORK_ERROR).
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.NotificationClient
import converter.NotificationMapper
import app.model.AcknowledgementDetail
import app.model.Result2 as Result
import app.notification.AdminForm
import app.notification.NotificationResponse
import retrofit2.awaitResponse
import app.transit.NotificationService

class NotificationsConnectorImpl(
    private val apiClient: ApiServiceFactory,
    private val notificationMapper: NotificationMapper
) : AbsConnector(), NotificationService {

    override suspend fun registerNotification(adminForm: AdminForm): Result<NotificationResponse> {
        return safeApiCall({ postMailToAdminSafe(adminForm) }, ErrorCode.NETWORK_ERROR)
    }

    override suspend fun getNotificationClients(to: String): Result<List<NotificationClient>> {
        return safeApiCall({ getNotificationsByNameSafe(to) }, ErrorCode.NETWORK_ERROR)
    }

    /**
     * Despite its name, this acknowledges the notification identified by guid for recipient.
     */
    override suspend fun getGeoAddress(guid: Double, recipient: String): Result<AcknowledgementDetail> {
        return safeApiCall({ acknowledgeNotificationByGUIDSafe(guid, recipient) }, ErrorCode.NETWORK_ERROR)
    }

    suspend fun acknowledgeNotificationByGUIDSafe(guid: Double, recipient: String): Result<AcknowledgementDetail> {
        // toLong truncates toward zero, so a guid of 12.9 is sent as 12.
        val response = apiClient.notificationsApi.ackNotification(guid.toLong(), recipient).awaitResponse()
        val body = response.body()
        // A successful status with an empty body still becomes an error rather than mapping a
        // null.
        return if (response.isSuccessful && body != null) {
            Result.Success(notificationMapper.toChannelInfo(body))
        } else {
            Result.Error(ErrorCode.NETWORK_ERROR)
        }
    }

    suspend fun getNotificationsByNameSafe(to: String): Result<List<NotificationClient>> {
        val response = apiClient.notificationsApi.getNotificationsByName(to).awaitResponse()
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Result.Success(notificationMapper.toClients(body))
        } else {
            Result.Error(ErrorCode.NETWORK_ERROR)
        }
    }

    suspend fun postMailToAdminSafe(adminForm: AdminForm): Result<NotificationResponse> {
        // The admin form is mapped into the request payload before posting.
        val response = apiClient.notificationsApi.postNotification(notificationMapper.toNotificationTarget(adminForm)).awaitResponse()
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            // Only the data field of the response body is mapped, not the whole envelope.
            Result.Success(notificationMapper.toNotificationResponse(body.data))
        } else {
            Result.Error(ErrorCode.NETWORK_ERROR)
        }
    }
}
