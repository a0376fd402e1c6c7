/*
 * Implements IssueService by mapping stop places and networks with JourneyMapper and sending the
 * result through pushNotificationApi for the given pushId. reportIssue wraps
 * putPushNotificationSafe in safeApiCall, and every failure path inside it yields
 * ErrorCode.NETWORK_ERROR.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Result2 as Result
import app.model.RouteSegment
import app.transit.IssueService
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.SuccessCode
import converter.JourneyMapper
import retrofit2.awaitResponse

class PushNotificationConnectorImpl(
    private val apiClient: ApiServiceFactory,
    private val pushNotificationMapper: JourneyMapper
) : AbsConnector(), IssueService {

    override suspend fun reportIssue(
        pushId: String,
        stopPlaces: List<RouteSegment>,
        networks: List<RouteSegment>
    ): Result<SuccessCode>  {
        return safeApiCall({ putPushNotificationSafe(pushId, stopPlaces, networks) }, ErrorCode.NETWORK_ERROR)
    }

    suspend private fun putPushNotificationSafe(
        pushId: String,
        stopPlaces: List<RouteSegment>,
        networks: List<RouteSegment>
    ): Result<SuccessCode> {
        // When the mapper returns null, no request is sent.
        val mappedStuff = pushNotificationMapper.toJourney(stopPlaces, networks) ?: return Result.Error(ErrorCode.NETWORK_ERROR)
        val response = apiClient.pushNotificationApi.updatePushNotification(pushId, mappedStuff).awaitResponse()
        // Only the presence of a body is checked and its content is ignored, so any successful
        // reply with a body counts as success.
        return if (response.isSuccessful && response.body() != null) {
            Result.Success(SuccessCode.SUCESS_PREFS_NOTIF)
        } else {
            Result.Error(ErrorCode.NETWORK_ERROR)
        }
    }
}
