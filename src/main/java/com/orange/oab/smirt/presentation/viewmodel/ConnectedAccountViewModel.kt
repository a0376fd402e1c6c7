/*
 * Runs account sign-out and sign-in again for the connected-account screen, on top of the shared
 * user-loading logic in UserViewModel. Work runs in viewModelScope coroutines on the IO context
 * and reports back through LiveData with postValue, so observers receive updates on the main
 * thread. A token that is 30 days old or older triggers the disconnection path: an online check,
 * then a wipe of stored cards, user, tokens, web session and cookies, then a new auth token fetch.
 * connectForSuppression signs the user in again by login and password and then loads their info.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.Result2
import repository.CardRepository
import repository.FavoriteRepository
import repository.TokenRepository
import repository.UserRepository
import repository.WebRepository
import extensions.defaultValue
import app.transit.AuthService
import app.transit.CardService
import app.transit.EligibilityService
import app.transit.SessionService
import app.transit.TicketService
import app.transit.UserService
import coroutines.CoroutineContextProvider
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConnectedAccountViewModel constructor(
    cardTicketConnector: CardService,
    webUserConnector: UserService,
    searchItineraryConnector: TicketService,
    private val cardRepository: CardRepository,
    private val userRepository: UserRepository,
    private val authConnector: AuthService,
    favoriteRepository: FavoriteRepository,
    private val tokenRepository: TokenRepository,
    private val userAuthenticationConnector: SessionService,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val webRepository: WebRepository,
    removeAccountConnector: EligibilityService
) : UserViewModel(
    userRepository,
    cardRepository,
    tokenRepository,
    webRepository,
    cardTicketConnector,
    webUserConnector,
    searchItineraryConnector,
    favoriteRepository,
    coroutineContextProvider,
    removeAccountConnector,
) {
    /**
     * Kept so a repeated startDisconnection cancels the run still in progress rather than running
     * two at once.
     */
    private var disconnectionJob: Job? = null
    /**
     * Shared by queryToken and connectForSuppression, so starting either one cancels the other's
     * pending coroutine.
     */
    private var tokenQueryJob: Job? = null
    private val cookieManager: CookieManager = CookieManager.getInstance()

    val loadingState = MutableLiveData<Boolean>()
    /**
     * Holds an Android string resource id taken from the error code, not a raw code.
     */
    val errorState = MutableLiveData<Int>()

    fun startDisconnection() {
        // Cancels the inherited user and card loads first, so they cannot write data back after
        // the wipe.
        userJob?.cancel()
        cardJob?.cancel()
        disconnectionJob?.cancel()
        disconnectionJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            when (val isOnline = userAuthenticationConnector.getOnlineStatus()) {
                is Result2.Success -> disconnect()
                is Result2.Error -> {
                    // When offline or failing, nothing is cleared and the screen gets only the
                    // error message id.
                    errorState.postValue(isOnline.errorCode.resId)
                }
                else -> {}
            }
        }
    }

    /**
     * Runs on the caller's thread; from startDisconnection that is the IO context.
     */
    fun disconnect() {
        cardRepository.clearCards()
        userRepository.clearUser()
        tokenRepository.clearAccessToken()
        tokenRepository.clearRefreshToken()
        tokenRepository.clearTokenTimestamp()
        tokenRepository.clearUserId()
        webRepository.clearWebSession()
        // Passing a null callback means the cookie removal result is ignored.
        cookieManager.removeAllCookies(null)
        // The new token is fetched only after all local state has been cleared.
        queryToken()
    }

    /**
     * Run when the account screen is set up: the token age is checked, then the card is loaded.
     */
    fun loadData() {
        checkTokenExpiry()
        loadCurrentCard()
    }

    fun getTokenRepository(): TokenRepository {
        return tokenRepository
    }

    override fun onCleared() {
        super.onCleared()
        disconnectionJob?.cancel()
    }

    // Disconnects once the stored token is 30 days old or more
    fun checkTokenExpiry() {
        // A missing timestamp means there is nothing to expire, so no disconnection starts.
        val tokenTimestamp = tokenRepository.getTokenTimestamp()?.toLong() ?: return
        if (tokenTimestamp == Long.defaultValue())
            return

        val currentTime = Calendar.getInstance().timeInMillis
        val timeDiffMillis = currentTime - tokenTimestamp

        // Integer division floors the age to whole days, so 29.9 days gives 29 and keeps the
        // session, while exactly 30.0 days disconnects.
        if (timeDiffMillis / (24 * 60 * 60 * 1000) >= 30) {
            startDisconnection()
        }
    }

    fun queryToken() {
        tokenQueryJob?.cancel()
        tokenQueryJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            authConnector.fetchAuthToken()
            // Posted after fetchAuthToken returns; its result is not checked, so failure also
            // posts true.
            loadingState.postValue(true)
        }
    }

    fun connectForSuppression(login: String, password: String) {
        tokenQueryJob?.cancel()
        tokenQueryJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            // infoLoading is posted before the network call so the screen can show progress at
            // once.
            infoLoading.postValue(true)
            val refreshToken = userAuthenticationConnector.refreshToken(login, password)
            when (refreshToken) {
                is Result2.Success -> {
                    // On success the token is not saved here; the flow goes straight to loading
                    // the user's info by login.
                    getInfo(login)
                }
                is Result2.Error -> {
                    errorResId.postValue(refreshToken.errorCode.resId)
                    infoLoaded.postValue(false)
                }
                else -> {}
            }
        }
    }
}
