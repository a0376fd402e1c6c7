/*
 * Implements MessageService by fetching request-type subjects and mail data from
 * apiClient.subjectApi and mapping each body with subjectTypeMapper. Each override wraps its *Safe
 * method in safeApiCall from AbsConnector; the two methods follow one pattern and share no state.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Result2
import app.transit.MessageService
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.DataMailSubject
import com.orange.oab.smirt.domain.model.MessageSubject
import converter.MessageMapper
import retrofit2.awaitResponse

class SubjectTypeConnectorImpl(private val apiClient: ApiServiceFactory, private val subjectTypeMapper: MessageMapper) : AbsConnector(),
    MessageService {
override suspend fun getMessageSubject() : Result2<MessageSubject> {
        return safeApiCall({
            getMessageSubjectsSafe()
        })
    }

    suspend fun getMessageSubjectsSafe(): Result2<MessageSubject> {
        val response = apiClient.subjectApi.getRequestTypes().awaitResponse()
        // Only the body is checked here, not an entity field inside it, so the whole body goes to
        // the mapper; a non-2xx or bodiless response becomes SERVER_ERROR.
        return if (response.isSuccessful && response.body() != null ) {
            Result2.Success(subjectTypeMapper.toMessageSubject(response.body()!!))
        } else {
            Result2.Error(ErrorCode.SERVER_ERROR)
        }
    }

    override suspend fun getDataMailSubject() : Result2<DataMailSubject> {
        return safeApiCall({
            getDataMailSafe()
        })
    }

    suspend fun getDataMailSafe(): Result2<DataMailSubject> {
        val response = apiClient.subjectApi.getMailData().awaitResponse()
        // Same check as for subjects: the !! below is only reached when the body is present.
        return if (response.isSuccessful && response.body() != null ) {
            Result2.Success(subjectTypeMapper.toDataMailSubject(response.body()!!))
        } else {
            Result2.Error(ErrorCode.SERVER_ERROR)
        }
    }
}
