/*
 * Decides whether the stored token is still usable from its connection type and its age in
 * seconds. When a token is too old, it wipes every stored credential and user datum, and for
 * non-NFC connections it then disconnects. After disconnect, a successful online-status call
 * triggers tokenQuery, which fetches a new auth token and then acknowledges to the server. The
 * push-notification dependencies are only passed to the parent view model. The disconnect and
 * token-query jobs each cancel their own earlier run.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.webkit.CookieManager
import androidx.lifecycle.viewModelScope
import logger.Logger
import app.model.Result2 as Result
import app.transit.AuthService
import app.transit.IssueService
import app.transit.SessionService
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import extensions.defaultTime
import repository.CardRepository
import repository.FirebaseRepository
import repository.PushNotificationPreferenceRepository
import repository.TokenRepository
import repository.UserRepository
import repository.WebRepository

open class TokenValidityViewModel(
    val tokenRepository: TokenRepository,
    private val cardRepository: CardRepository,
    private val userRepository: UserRepository,
    private val webRepository: WebRepository,
    private val cookieManager: CookieManager,
    private val userAuthenticationConnector: SessionService,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val authConnector: AuthService,
    pushNotificationConnector: IssueService,
    firebaseRepository: FirebaseRepository,
    pushNotificationPreferenceRepository: PushNotificationPreferenceRepository
) : PushNotificationViewModel(
    pushNotificationConnector = pushNotificationConnector,
    coroutineContextProvider = coroutineContextProvider,
    pushNotifPrefRepository = pushNotificationPreferenceRepository,
    firebaseRepository = firebaseRepository
) {
    /**
     * This divisor turns millisecond differences into whole seconds by truncating integer
     * division.
     */
    private val millisPerSecond = 1000
    private var disconnectJob: Job? = null
    private var tokenQueryJob: Job? = null

    /**
     * Returns null for an unrecognised connection type or when no token time is stored. Otherwise
     * it returns true for valid, or false for expired, in which case the data has already been
     * cleared.
     */
    fun checkTokenValidity() =
        when (tokenRepository.getConnectionType()) {
            "CONNECTION_USER" -> isSessionTokenValid()
            "CONNECTION_NFC" -> isNfcTokenValid()
            "CONNECTION_ANONYMOUS" -> isAnonymousTokenValid()
            else -> null
        }

    /**
     * The age limit is 1800 s, and time defaults to now but can be passed in. Because of
     * truncation, 1,799,999 ms elapsed gives 1799 s, which is still valid. 1,800,000 ms gives 1800
     * s, which expires and clears data, then disconnects.
     */
    fun isAnonymousTokenValid(time: Long = Calendar.getInstance().timeInMillis) =
        if (this.tokenRepository.lastTokenTime == null ||
            this.tokenRepository.lastTokenTime == Long.defaultTime
        ) {
            null
        } else {
            val timeToCheck =
                this.tokenRepository.lastTokenTime?.let { time.minus(it).div(millisPerSecond) }
            if (timeToCheck != null && timeToCheck >= 1800L) {
                clearSharedPreferences()
                false
            } else {
                true
            }
        }

    /**
     * The limit is 900 s. Expiry clears data with skip set, so no disconnect or new token request
     * follows.
     */
    fun isNfcTokenValid(time: Long = Calendar.getInstance().timeInMillis) =
        if (this.tokenRepository.lastTokenTime == null ||
            this.tokenRepository.lastTokenTime == Long.defaultTime
        ) {
            null
        } else {
            val timeToCheck =
                this.tokenRepository.lastTokenTime?.let { time.minus(it).div(millisPerSecond) }
            if (timeToCheck != null && timeToCheck >= 900L) {
                clearSharedPreferences(true)
                false
            } else {
                true
            }
        }

    /**
     * The limit is 2,592,000 s, which is 30 days. A check 29 days later gives 2,505,600 s, which
     * is still valid.
     */
    fun isSessionTokenValid(time: Long = Calendar.getInstance().timeInMillis) =
        if (this.tokenRepository.lastTokenTime == null ||
            this.tokenRepository.lastTokenTime == Long.defaultTime
        ) {
            null
        } else {
            val timeToCheck =
                this.tokenRepository.lastTokenTime?.let { time.minus(it).div(millisPerSecond) }
            if (timeToCheck != null && timeToCheck >= 2592000L) {
                clearSharedPreferences()
                false
            } else {
                true
            }
        }

    fun tokenQuery() {
        // fetchAuthToken and acknowledgeToServer run in sequence in one coroutine, so the
        // acknowledgement follows the fetch.
        tokenQueryJob?.cancel()
        tokenQueryJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            authConnector.fetchAuthToken()
            acknowledgeToServer()
        }
    }

    /**
     * Clear the shared preferences and, unless [skip] is set, disconnect the user.
     */
    fun clearSharedPreferences(skip: Boolean = false) {
        // Every token type is wiped here, whatever connection type triggered the call.
        // removeAllCookies gets no callback, so its completion is not awaited.
        cardRepository.clearCards()
        userRepository.clearUser()
        tokenRepository.clearAnonymousToken()
        tokenRepository.clearNfcToken()
        tokenRepository.clearSessionToken()
        tokenRepository.clearTokenCache()
        webRepository.clearWebData()
        cookieManager.removeAllCookies(null)
        if (!skip) {
            disconnect()
        }
    }

    /**
     * Disconnect the user from the server and request a new token on success.
     */
    fun disconnect() {
        disconnectJob?.cancel()
        disconnectJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            // tokenQuery is started from inside this I/O coroutine, and only after a Success
            // status. Any other result just logs a warning and requests no token.
            if (userAuthenticationConnector.getOnlineStatus() is Result.Success) {
                tokenQuery()
            } else {
                Logger.warn("disconnection failed")
            }
        }
    }
}
