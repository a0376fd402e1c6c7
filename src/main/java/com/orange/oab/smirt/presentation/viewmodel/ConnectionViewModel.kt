/*
 * Signs a user in with login and password and records the session, using the shared user logic in
 * UserViewModel. Both sign-in methods refresh the token on the IO context inside one shared job,
 * so calling either one cancels a pending call of the other. connectUser stores the token, the
 * sign-in time in milliseconds and the connection type, then updates the user. The sign-in time is
 * what ConnectedAccountViewModel.checkTokenExpiry later measures for its 30-day limit.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.Result2
import repository.CardRepository
import repository.FavoriteRepository
import repository.TokenRepository
import repository.UserRepository
import repository.WebRepository
import app.transit.CardService
import app.transit.EligibilityService
import app.transit.SessionService
import app.transit.TicketService
import app.transit.UserService
import coroutines.CoroutineContextProvider
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConnectionViewModel(
    cardTicketConnector: CardService,
    webUserConnector: UserService,
    favoriteRepository: FavoriteRepository,
    private val cardRepository: CardRepository,
    userRepository: UserRepository,
    webRepository: WebRepository,
    searchItineraryConnector: TicketService,
    private val userAuthenticationConnector: SessionService,
    private val tokenRepository: TokenRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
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
     * One slot for both connect and connectUser, also cancelled in onCleared.
     */
    private var connectionJob: Job? = null
    /**
     * Set to true only after connectUser has saved the token and updated the user.
     */
    val connectedState = MutableLiveData<Boolean>()

    /**
     * Whether the card read by NFC is connected; kept in the card repository.
     */
    val isConnected: Boolean get() = cardRepository.isNfcConnected()

    fun setConnected(connected: Boolean) {
        cardRepository.setNfcConnected(connected)
    }

    fun getTokenRepository(): TokenRepository {
        return tokenRepository
    }

    override fun onCleared() {
        super.onCleared()
        connectionJob?.cancel()
    }

    fun connect(login: String, password: String, block: () -> Unit) {
        connectionJob?.cancel()
        // The block passed in runs inside this coroutine, so it runs on the IO context and not the
        // main thread.
        connectionJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            val refreshToken = userAuthenticationConnector.refreshToken(login, password)
            when (refreshToken) {
                is Result2.Success -> block.invoke()
                is Result2.Error -> {
                    errorResId.postValue(refreshToken.errorCode.resId)
                }
                else -> {}
            }
        }
    }

    fun connectUser(login: String, password: String) {
        connectionJob?.cancel()
        connectionJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            val refreshToken = userAuthenticationConnector.refreshToken(
                username = login,
                password = password
            )
            when (refreshToken) {
                is Result2.Success -> {
                    getTokenRepository().saveToken(refreshToken.data)
                    // The time is stored in epoch milliseconds, the unit the expiry check
                    // subtracts from the current time.
                    getTokenRepository().saveTokenTimestamp(Calendar.getInstance().timeInMillis)
                    getTokenRepository().saveConnectionType("CONNECTION_USER")
                    updateUser(login)
                    // Posted last, so observers see true only after the stored values and the user
                    // update are in place.
                    connectedState.postValue(true)
                }
                is Result2.Error -> {
                    // On error nothing is stored, and connectedState keeps whatever value it had
                    // before.
                    errorResId.postValue(refreshToken.errorCode.resId)
                }
                else -> {}
            }
        }
    }
}
