/*
 * Fetches an auth token, sending any stored token as an XAuthToken cookie, and saves the returned
 * token. Exceptions from the call propagate, because safeApiCall is not used here.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.transit.AuthService
import repository.TokenRepository
import retrofit2.awaitResponse

class AuthConnectorImpl(
        private val apiClient: ApiServiceFactory,
        private val tokenRepository: TokenRepository
) : AbsConnector(), AuthService {

    override suspend fun fetchAuthToken(): String? {
        var cookie = ""
        // With no stored token, the cookie header is an empty string.
        tokenRepository.getToken()?.let { cookie += "XAuthToken=" + it + ";" }
        val response = apiClient.authenticationApi.getWAuthToken(cookie).awaitResponse()
        return response.body()?.let {
            if (it.data?.token == null) {
                null
            } else {
                val token = it.data.token

                tokenRepository.saveToken(token)

                token
            }
        }
    }
}
