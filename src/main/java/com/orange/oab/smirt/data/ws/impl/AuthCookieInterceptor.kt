/*
 * Adds the auth cookies from TokenRepository to each outgoing request and retries once when the
 * first reply is not usable. A reply counts as good only if it succeeds and has a body. Otherwise
 * the interceptor closes it and, unless refresh is disabled, fetches a new anonymous token before
 * proceeding again. The second reply is returned as is, even if it fails too.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.AuthenticationApi
import repository.TokenRepository
import extensions.StringResources
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthCookieInterceptor(
    private val tokenRepository: TokenRepository,
    private val authenticationApi: AuthenticationApi
) : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(addAuthCookies(chain))
        if (response.isSuccessful && response.body != null) return response // Backend request success with already valid cookies

        // The first response must be closed before chain.proceed is called again, or its
        // connection is not released.
        response.close()

        // refresh cookies obtained from backend server
        if(!tokenRepository.isRefreshDisabled()) {
            val authorization = refreshToken()
            response = chain.proceed(addAuthCookies(chain, authorization))
        }
        else
            response = chain.proceed(addAuthCookies(chain))

        return response
    }

    private fun addAuthCookies(chain: Interceptor.Chain, token : String? = null): Request {
        val builder = chain.request().newBuilder()

        // Builds e.g. "XAuthToken=a;WAuthToken=b;" and uses it to replace any existing Cookie
        // header. If neither token exists, the header is set to an empty string.
        var authString = ""
        tokenRepository.getAuthToken()?.let {
            authString = "XAuthToken=$it;"
        }
        // The passed token is only a fallback for WAuthToken, used when the repository holds no
        // web token and the token passes StringResources.isValid.
        if (tokenRepository.getWebAuthToken() == null) {
            if (StringResources.isValid(token))
                authString += "WAuthToken=$token;"
        } else {
            tokenRepository.getWebAuthToken()?.let {
                authString += "WAuthToken=$it;"
            }
        }
        builder.header("Cookie", authString)
        return builder.build()
    }

    private fun refreshToken(): String? {
        var currentAuth = tokenRepository.getAuthToken()
        var cookie = ""
        if(currentAuth != null) { // Create cookie with old token
            cookie = "XAuthToken=$currentAuth;"
        }
        // Sends the old token as a cookie, if there is one. This call is synchronous and blocks
        // the interceptor thread. A missing body, data or token, or a blank token, makes this
        // return null, so the retry then has no WAuthToken fallback.
        val authResponse = authenticationApi.createAnonymousAuth(cookie).execute().body()

        val newToken = authResponse?.data?.token
        if (newToken != null && newToken.isNotBlank()) {
            tokenRepository.saveAuthToken(newToken)
            return newToken
        }
        return null
    }
}
