/*
 * Fetches contact data lists and posts a contact form through the contact API, mapping between
 * domain and API models with contactMapper. Each public method hands a private suspend function to
 * safeApiCall together with NETWORK_ERROR. The private functions build the request, await the
 * Retrofit response, and turn a failed response, a null body or a failed mapping into
 * SERVER_ERROR.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.JourneySegment
import app.model.Location2
import app.model.Result2
import repository.TokenRepository
import repository.UserRepository
import app.transit.TripService
import com.orange.oab.smirt.domain.ErrorCode
import converter.SubjectMapper
import retrofit2.awaitResponse

/**
 * Connector for retrieving contact data and posting the contact form
 */
class ContactConnectorImpl(
    private val apiClient: ApiServiceFactory,
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
    private val contactMapper: SubjectMapper) : AbsConnector(), TripService {

    override suspend fun postForm(contactForm: JourneySegment) =
            safeApiCall(call = { postContactFormSafe(contactForm) },
                    errorMessage = ErrorCode.NETWORK_ERROR)

    override suspend fun getDisruptions(dataType: Int) =
            safeApiCall(call = { getDataContactSafe(dataType) },
                    errorMessage = ErrorCode.NETWORK_ERROR)

    private suspend fun getDataContactSafe(dataType: Int): Result2<List<Location2>> {
        // Without a session token (the user's or the anonymous one) this fails with SERVER_ERROR
        // before any request is sent.
        val token = tokenRepository.getSessionId() ?: return Result2.Error(ErrorCode.SERVER_ERROR)
        val refreshToken = tokenRepository.getCmptKey()
        val apiService = apiClient.contactApi

        // User information may be absent, so login is sent as null rather than stopping the
        // request.
        val oauthData = userRepository.getUserInformation()

        val request = apiService.getDataContact(
                sessionId = token,
                accessMode = refreshToken,
                login = oauthData?.login,
                dataListType = dataType
        ).awaitResponse()

        if (request.isSuccessful) {
            // A successful status with no body still counts as an error, not an empty list.
            val list = request.body() ?: return Result2.Error(ErrorCode.SERVER_ERROR)

            return Result2.Success(contactMapper.toModels(list))
        }
        return Result2.Error(ErrorCode.SERVER_ERROR)
    }

    private suspend fun postContactFormSafe(contactForm: JourneySegment): Result2<String> {
        // When the form cannot be mapped, no request is sent.
        val apiModel = contactMapper.toModel(contactForm) ?: return Result2.Error(ErrorCode.SERVER_ERROR)

        val apiService = apiClient.contactApi
        val request = apiService.uploadAfterSaleRequest(apiModel).awaitResponse()

        if (request.isSuccessful) {
            // The response body string becomes the Success value; a successful status with a null
            // body falls through to SERVER_ERROR.
            return request.body()?.let { Result2.Success(it) }
                    ?: Result2.Error(ErrorCode.SERVER_ERROR)
        }
        return Result2.Error(ErrorCode.SERVER_ERROR)
    }
}
