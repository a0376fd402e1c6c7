/*
 * Wraps the user authentication API. getOnlineStatus checks reachability with a blocking call, and
 * refreshToken posts a session built from the login and password and returns its token. The
 * ErrorMapper turns failed authentication responses into error codes.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Result2 as Result
import app.transit.SessionService
import extensions.isNotEmpty
import com.orange.oab.smirt.domain.ErrorCode
import converter.ErrorMapper
import retrofit2.awaitResponse

@Suppress("UNCHECKED_CAST")
class UserAuthenticationConnectorImpl(private val apiClient : ApiServiceFactory,
                                      private val authenticationMapper: ErrorMapper) : AbsConnector(), SessionService {

    override fun getOnlineStatus(): Result<Boolean> {
        // execute() blocks the calling thread until the response arrives; any non-successful
        // status maps to DISCONNECTION_ERROR.
        val response = apiClient.userAuthenticationApi.getOnlineStatus().execute()
        return if (response.isSuccessful){
            Result.Success(true)
        } else {
            Result.Error(ErrorCode.DISCONNECTION_ERROR)
        }
    }

    override suspend fun refreshToken(login: String, password:String) : Result<String>
            = safeApiCall(
            call = { postConnectedUserSafe(login, password) },
            errorMessage = ErrorCode.NETWORK_ERROR)

    suspend fun postConnectedUserSafe(login: String, password:String) : Result<String> {
        val response = apiClient.userAuthenticationApi
                .postAuth(authenticationMapper.createSession(login, password))
                .awaitResponse()
        return if (response.isSuccessful) {
            val token = response.body()?.data?.token
            // A successful response without a usable token yields UNKNOWN_ERROR; the !! relies on
            // isNotEmpty having returned true.
            if (isNotEmpty(token)) {
                Result.Success(token!!)
            } else {
                Result.Error(ErrorCode.UNKNOWN_ERROR)
            }
        } else {
            // The error body goes to the mapper, so the error code comes from the server's error
            // payload.
            Result.Error(authenticationMapper.toErrorCode(response.errorBody()))
        }
    }
}
