/*
 * Keeps a user's transit card and account state for the UI, running service and repository calls
 * on the IO context from coroutineContextProvider and reporting outcomes through LiveData and
 * single-shot events. At construction any stored user information is posted and then refreshed
 * from the user service. A successful refresh is merged with the current value, stripped of
 * duplicate favorites, and gets its uncached favorite itineraries fetched before it is saved and
 * posted. Card updates choose media and connection types from the isCAD flag and whether a card is
 * stored, and retry string errors a bounded number of times. Card work and user work each run in
 * one job that a newer request cancels, and getInfo shares the user job with updateUser.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.model.Itinerary
import app.model.Result2
import app.model.SearchItinerary

import repository.CardRepository
import repository.FavoriteRepository
import repository.TokenRepository
import repository.UserRepository
import repository.WebRepository

import app.transit.CardService
import app.transit.EligibilityService
import app.transit.TicketService
import app.transit.UserService

import app.util.SingleLiveEvent
import extensions.empty

import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation

import coroutines.CoroutineContextProvider

import fr.passpass.application.android.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.Calendar

/**
 * ViewModel for user and card management.
 * Handles card updates, user information retrieval, and favorite itineraries.
 */
 abstract class UserViewModel(
   private  val userRepository: UserRepository,
   private val cardRepository: CardRepository,
    private val tokenRepository: TokenRepository,
   private  val webRepository: WebRepository,
   private  val cardTicketConnector: CardService,
    private val webUserConnector: UserService,
    private val searchItineraryConnector: TicketService,
    private val favoriteRepository: FavoriteRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
   private val removeAccountConnector: EligibilityService

) : ViewModel() {

    companion object {
        /**
         * With a value of 2, a card update that keeps failing with a string error runs three times
         * (the first call and two retries) before the message is posted.
         */
        private const val MAX_RETRY = 2
    }

    /**
     * Shared across recursive updateCard calls and reset to zero on every final outcome, so a
     * later update starts counting afresh.
     */
    private var retryCount = 0

    // Job management for coroutine cancellation
    private var _cardJob: Job? = null
    /**
     * Read-only view, so outside code can see the running card job while only this class replaces
     * it.
     */
    val cardJob: Job? get() = _cardJob

    private var _userJob: Job? = null
    val userJob: Job? get() = _userJob

    private var _itineraryJob: Job? = null

    // LiveData
    val userInformation = MutableLiveData<UserInformation>()
    val cardLiveData = MutableLiveData<Card>()
    val errorResId = SingleLiveEvent<Int>()
    val errorMessage = MutableLiveData<String>()
    val userLoading = MutableLiveData<Boolean>()
    val infoLoading = SingleLiveEvent<Boolean>()
    val infoLoaded = SingleLiveEvent<Boolean>()
    val cardLoading = SingleLiveEvent<Boolean>()

    init {
        // Load stored user information on init
        userRepository.getUserInformation()?.let {
            userInformation.postValue(it)
            // Observers get the stored value at once, and the server refresh by login then
            // replaces it; with no stored user nothing is loaded.
            updateUser(it.login)
        }
    }

    /**
     * Remove every favorite that shares its query and result ids with an earlier one.
     */
    private fun removeDuplicateFavorites(favorites: MutableList<UserInformation.Favorite>) {
        // The first favorite for each query and result id pair is kept, later copies are dropped.
        val seen = mutableSetOf<Pair<Int, Int>>()
        // Set.add returns false for a pair already seen, so retainAll drops it; for pairs
        // (1,5),(1,5),(1,6) the list keeps the first and third. The list is changed in place, so
        // the passed UserInformation itself loses the copies.
        favorites.retainAll { seen.add(it.travelQueryId to it.travelResultId) }
    }

    /**
     * Merge with existing user information if present.
     */
    private fun mergeUserInformation(userInformation: UserInformation): UserInformation {
        // With no current value the fetched information is used unchanged; otherwise the current
        // value's merge result is returned.
        return this.userInformation.value?.merge(userInformation) ?: userInformation
    }

    /**
     * Update card information with retry logic.
     */
    fun updateCard(card: Card, isCAD: Boolean? = null) {

        // A retry calls updateCard from inside the running job, so this cancel targets that
        // finishing job and the retry becomes the new card job.
        _cardJob?.cancel()
        _cardJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            if (!isActive) return@launch

            // The two choices use the same test: isCAD null or false with no stored card gives VAD
            // with ConnectedUser, while isCAD true or a stored card gives CAD with ConnectedMedia.
            val mediaType = if (isCAD == true || cardRepository.hasCard()) "CAD" else "VAD"
            val connectionType = if (isCAD != true && !cardRepository.hasCard())
                "ConnectedUser" else "ConnectedMedia"

            when (val result = cardTicketConnector.updateCard(card, mediaType, connectionType)) {
                is Result2.Success<*> -> {
                    retryCount = 0
                    (result.data as Card).also {
                        cardLiveData.postValue(it)
                        cardRepository.setSelectedSerial(it.serialNumber)
                        cardRepository.saveCard(it)

                        // Only the first connection sets the time and type. hasCard is read after
                        // saveCard, so the type reflects the card just saved, and both branches
                        // refresh the web repository.
                        if (tokenRepository.getLastConnectionTime() == null ||
                            tokenRepository.getLastConnectionTime() == Long.empty()) {
                            tokenRepository.setLastConnectionTime(Calendar.getInstance().timeInMillis)
                            if (cardRepository.hasCard()) {
                                tokenRepository.setConnectionType("CONNECTION_NFC")
                                webRepository.refresh()
                            } else {
                                tokenRepository.setConnectionType("CONNECTION_ANONYMOUS")
                                webRepository.refresh()
                            }
                        }
                        // cardLoading carries true on success and false on each terminal error, so
                        // observers can tell the outcome from it.
                        cardLoading.postValue(true)
                    }
                }
                is Result2.Error -> {
                    retryCount = 0
                    errorResId.postValue(result.errorCode.resId)
                    cardLoading.postValue(false)
                }
                is Result2.StringError -> {
                    // This exact server message maps to the expired-card text and is never
                    // retried.
                    if (result.message == "Support non existant") {
                        retryCount = 0
                        errorResId.postValue(R.string.error_unknown_expired_card)
                        cardLoading.postValue(false)
                    } else if (++retryCount <= MAX_RETRY) {
                        // Passing mediaType == "CAD" keeps a CAD choice on retry; a VAD attempt
                        // passes false, so the retry recomputes from hasCard.
                        updateCard(card, mediaType == "CAD")
                    } else {
                        retryCount = 0
                        errorMessage.postValue(result.message)
                        cardLoading.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Find favorite itinerary by ID.
     */
    private fun findFavoriteById(segments: List<Itinerary>, changeId: Int): Itinerary? {
        // A segment matches when its changes value equals the favorite's travelResultId.
        return segments.find { it.changes == changeId }
    }

    /**
     * Fetch itinerary details for favorites.
     */
    private suspend fun getItineraries(userInformation: UserInformation) {
        _itineraryJob?.cancel()
        // Favorites are stored before the exists checks. Each uncached favorite is then fetched
        // one after another by query id, and any error or missing segment is skipped silently.
        favoriteRepository.setFavorites(userInformation.favoriteItineraries)

        userInformation.favoriteItineraries.forEach {
            if (!favoriteRepository.exists(
                    id = it.travelQueryId,
                    itineraryId = it.travelResultId)) {

                when (val result = searchItineraryConnector.getTicket(it.travelQueryId)) {
                    is Result2.Success<*> -> {
                        val searchItinerary = result.data as SearchItinerary
                        findFavoriteById(
                            searchItinerary.segments,
                            it.travelResultId
                        )?.let { favorite ->
                            favoriteRepository.add(favorite)
                        }
                    }
                    else -> {}
                }
            }
        }

        // Saving and posting wait until every fetch has returned, so observers see the information
        // after the favorites cache is filled.
        userRepository.saveUserInformation(userInformation)
        this.userInformation.postValue(userInformation)
    }

    /**
     * Select card by serial number.
     */
    fun selectCardBySerial(serialNumber: String) {
        cardRepository.selectCard(serialNumber)
    }

    /**
     * Set card save enabled state.
     */
    fun setCardSaveEnabled(enabled: Boolean) {
        cardRepository.setSaveEnabled(enabled)
    }

    /**
     * Update user information.
     */
    fun updateUser(login: String) {
        _userJob?.cancel()
        _userJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            when (val userOutcome = webUserConnector.getUserInformation(login)) {
                is Result2.Success<*> -> {
                    // Merge, then dedupe, then fetch itineraries; userLoading turns true only
                    // after all three. A StringError result posts nothing.
                    val userInformation = mergeUserInformation(userOutcome.data as UserInformation)
                    removeDuplicateFavorites(userInformation.favoriteItineraries)
                    getItineraries(userInformation)
                    userLoading.postValue(true)
                }
                is Result2.Error -> errorResId.postValue(userOutcome.errorCode.resId)
                else -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        _cardJob?.cancel()
        _userJob?.cancel()
    }

    /**
     * Check if user has saved card.
     */
    fun hasSavedCard(): Boolean {
        return cardRepository.hasCard()
    }

    /**
     * Load current card if not logged in.
     */
    fun loadCurrentCard() {
        // Only for users who are not logged in. The card stored under the selected serial is shown
        // at once and then refreshed through updateCard with no isCAD hint.
        if (!userRepository.isLoggedIn()) {
            val card = cardRepository.findCardBySerial(cardRepository.getSelectedSerial())
            card?.let {
                cardLiveData.postValue(it)
                updateCard(it)
            }
        }
    }
    /**
     * Check if user is authenticated.
     */
    fun isAuthenticated(): Boolean {
        // True when the user is logged in or card saving is enabled, even without a login.
        return userRepository.isLoggedIn() || cardRepository.isSaveEnabled()
    }

    /**
     * Load user information and delete the account with it through the account removal connector;
     * infoLoaded tells whether the deletion succeeded.
     */
    fun getInfo(login: String) {

            // This shares _userJob with updateUser, so either call cancels a pending run of the
            // other.
            _userJob?.cancel()
            _userJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
                val userInfo=webUserConnector.getUserInformation(login)
                if (userInfo is Result2.Success) {
                    val removal = removeAccountConnector.isUserEligible(userInfo.data as UserInformation)
                    infoLoading.postValue(false)
                    // infoLoaded is true only when the eligibility call returns Success; a
                    // StringError from the user fetch posts nothing, so infoLoading stays
                    // unchanged.
                    infoLoaded.postValue(removal is Result2.Success)
                } else if (userInfo is Result2.Error) {
                    infoLoading.postValue(false)
                    infoLoaded.postValue(false)
                    errorResId.postValue(userInfo.errorCode.resId)
                }
            }

    }
}
