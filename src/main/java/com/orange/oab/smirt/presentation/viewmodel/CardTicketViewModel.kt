/*
 * Loads the user's cards, refreshes each card's tickets through the card service, and exposes
 * cards, loading state, errors and messages to the UI. initCards is the entry point. It fetches
 * cards for the user, or falls back to locally stored cards, and passes them to initTickets.
 * initTickets updates each card with access and connection types, which depend on connected mode
 * and on whether the card's serial number is registered.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.transit.CardService
import app.util.SingleLiveEvent
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.launch
import repository.CardRepository
import repository.UserRepository

open class CardTicketViewModel(userRepository: UserRepository,
                               private val cardTicketConnector: CardService,
                               private val cardRepository: CardRepository,
                               private val coroutineContextProvider: CoroutineContextProvider) : ViewModel() {

    val user: UserInformation? = userRepository.getUser()
    val errors = SingleLiveEvent<ErrorCode>()
    val messages = SingleLiveEvent<String>()
    val cards = MutableLiveData(cardRepository.getCards())
    val loading = MutableLiveData<Boolean>()
    val loaded = MutableLiveData<Boolean>()
    /**
     * Read once at construction, so later changes to the repository's connected state are not seen
     * by this instance.
     */
    private val connectedMode = cardRepository.isConnected()

    private suspend fun initTickets(cardOnDevice: List<Card>) {
        // Set if any single update succeeds; the whole list is then stored, including cards whose
        // update failed.
        var newCards = false
        val serialNumbers = cardRepository.getSerialNumbers()
        // Updates run one after another, and each failing card posts its own message or error.
        cardOnDevice.forEach { card ->
            val accessType = accessTypeFor(connectedMode, serialNumbers, card)
            val connectionType = connectionTypeFor(connectedMode, serialNumbers, card)
            cardTicketConnector.updateCard(card, accessType, connectionType).let {
                when (it) {
                    is Result2.StringError -> messages.postValue(it.message)
                    is Result2.Error -> errors.postValue(it.errorCode)
                    is Result2.Success -> newCards = true
                }
            }
        }
        if (newCards) {
            cardRepository.setCards(cardOnDevice)
            cards.postValue(cardOnDevice)
        }
        // Loading ends here for both callers, even when every update failed.
        loading.postValue(false)
    }

    // A card registered on this device is handled as connected media, otherwise as connected user.
    fun connectionTypeFor(connectedMode: Boolean, serialNumbers: List<String?>?, card: Card): String {
        // A match also requires connected mode. For example, with connectedMode false a registered
        // serial still gives ConnectedUser, and a null list also gives ConnectedUser.
        serialNumbers?.forEach {
            if (connectedMode && it == card.serialNumber) {
                return "ConnectedMedia"
            }
        }
        return "ConnectedUser"
    }

    /**
     * This uses the same matching rule as connectionTypeFor: CAD for a registered card in
     * connected mode, and VAD otherwise, including when the serial list is null.
     */
    fun accessTypeFor(connectedMode: Boolean, serialNumbers: List<String?>?, card: Card): String {
        serialNumbers?.forEach {
            if (connectedMode && it == card.serialNumber) {
                return "CAD"
            }

        }
        return "VAD"
    }

    fun initCards() {
        // Set synchronously so the UI shows loading before the coroutine starts; every result
        // branch below posts false.
        loading.value = true
        viewModelScope.launch(coroutineContextProvider.ioContext) {

            // Without a user, tickets are refreshed for the locally stored cards.
            user?.run {
                cardTicketConnector.getCards(user).let {
                    when (it) {
                        is Result2.Success -> {
                            initTickets(it.data)
                            // loaded is posted only after a successful user fetch, never in the
                            // local-card fallback.
                            loaded.postValue(true)
                        }
                        is Result2.Error -> {
                            errors.postValue(it.errorCode)
                            loading.postValue(false)
                        }
                        else -> loading.postValue(false)
                    }
                }
            } ?: cardRepository.getCards()?.run { initTickets(this) } ?: loading.postValue(false)
        }
    }
}
