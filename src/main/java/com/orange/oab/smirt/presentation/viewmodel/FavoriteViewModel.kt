/*
 * Keeps the user's favorite addresses, lines, stops and itineraries in LiveData for the screens,
 * and routes every add, change and removal through FavoriteRepository. Most changes run in a
 * coroutine on the IO context, first check the session of CONNECTION_USER users, then check the
 * category's limit and duplicates, and finally post a refresh of the changed list. Itineraries are
 * also registered with the server through UserService, and stops first fetch equivalent-point
 * details through EquivalentPointService before they are stored. Refusals and failures reach the
 * UI as string resource ids on errorMessage, and an expired session raises connectionRequired.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.StartArrivalItemJoinFavorite
import com.orange.oab.smirt.domain.model.UserInformation
import com.orange.oab.smirt.presentation.adapter.FavoriteItineraryRecyclerViewAdapter
import coroutines.CoroutineContextProvider
import app.model.Itinerary
import app.model.Result2
import app.transit.AuthService
import app.transit.EquivalentPointService
import app.transit.IssueService
import app.transit.SessionService
import app.transit.UserService
import app.util.SingleLiveEvent
import fr.passpass.application.android.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import repository.CardRepository
import repository.FavoriteRepository
import repository.PushNotificationPreferenceRepository
import repository.FirebaseRepository
import repository.TokenRepository
import repository.UserRepository
import repository.WebRepository

class FavoriteViewModel(
    private val userRepository: UserRepository,
    private val favoriteRepository: FavoriteRepository,
    private val webUserConnector: UserService,
    private val mobilityConnector: EquivalentPointService,
    private val coroutineContextProvider: CoroutineContextProvider,
    authConnector: AuthService,
    tokenRepository: TokenRepository,
    cardRepository: CardRepository,
    webRepository: WebRepository,
    cookieManager: CookieManager,
    userAuthenticationConnector: SessionService,
    pushNotificationConnector: IssueService,
    firebaseRepository: FirebaseRepository,
    pushNotificationPreferenceRepository: PushNotificationPreferenceRepository
) : TokenValidityViewModel(
    tokenRepository,
    cardRepository,
    userRepository,
    webRepository,
    cookieManager,
    userAuthenticationConnector,
    coroutineContextProvider,
    authConnector,
    pushNotificationConnector,
    firebaseRepository,
    pushNotificationPreferenceRepository
) {

    /**
     * The four list holders are written only by the updateX methods, which post the repository's
     * current content, so they can be refreshed from any thread.
     */
    val lineFavorites: MutableLiveData<List<Favorite>> = MutableLiveData()
    val stopFavorites: MutableLiveData<List<Favorite>> = MutableLiveData()
    val addressFavorites: MutableLiveData<List<Favorite>> = MutableLiveData()
    val itineraries: MutableLiveData<List<Itinerary>> = MutableLiveData()
    /**
     * Carries the R.string id of the message to show, not the text itself.
     */
    val errorMessage: SingleLiveEvent<Int> = SingleLiveEvent()
    val connectionRequired = SingleLiveEvent<Boolean>()
    val equivalentPointsSaved: MutableLiveData<Boolean> = MutableLiveData()
    val lineAdded: MutableLiveData<Boolean> = MutableLiveData()
    val addressAdded: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the most recent equivalent-point request so that a new stop request can cancel the one
     * still running.
     */
    private var equivalentPointsJob: Job? = null

    /**
     * Refreshes all four lists one after another inside a single IO coroutine.
     */
    fun getAll() {
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            updateAddresses()
            updateLines()
            updateStops()
            updateItineraries()
        }
    }

    /**
     * A stop counts as a favorite if either repository check matches it; getEquivalentPoints
     * repeats the same pair of checks before it stores a stop.
     */
    fun isStopInFavorites(stop: Favorite): Boolean {
        return favoriteRepository.containsStop(stop) || containsFavorite(stop)
    }

    /**
     * The limit is checked before duplicates, so a full list reports error_addresses_full even for
     * an address that is already stored.
     */
    fun addAddress(address: Favorite) {
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            // Only CONNECTION_USER sessions are tested for token validity; other connection types
            // go straight to the limit and duplicate checks.
            if (tokenRepository.getConnectionType() == "CONNECTION_USER" && isSessionTokenValid() == false) {
                connectionRequired.postValue(true)
                return@launch
            }
            if (favoriteRepository.isAddressesFull()) {
                errorMessage.postValue(R.string.error_addresses_full)
            } else if (favoriteRepository.containsAddress(address)) {
                errorMessage.postValue(R.string.error_same_address)
            } else {
                favoriteRepository.addAddress(address)
                // addressAdded is posted before the refreshed list, so observers may see the flag
                // before the new list arrives.
                addressAdded.postValue(true)
                updateAddresses()
            }
        }
    }

    /**
     * Add an itinerary in user information for the backend then in persistence favorites
     * @return false if the itinerary is refused (the user is informed), true otherwise
     */
    fun addItinerary(itinerary: Itinerary): Boolean {
        // The synchronous value setter requires the main thread, so callers must invoke
        // addItinerary from the UI thread. The repository checks below also run on that thread.
        if (tokenRepository.getConnectionType() == "CONNECTION_USER" && isSessionTokenValid() == false) {
            connectionRequired.value = true
            return false
        }
        // Itineraries are stored on the user's server profile, so a user who is not connected is
        // refused before the limit check.
        if (!userRepository.isConnected()) {
            errorMessage.postValue(R.string.error_need_connected_user)
            return false
        }
        if (favoriteRepository.isItinerariesFull()) {
            errorMessage.postValue(R.string.error_itineraries_full)
            return false
        }
        // From this point the method has already returned true. The server outcome arrives later:
        // success stores the itinerary locally, and failure only posts error_adding_itinerary.
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            // With no stored user information, the coroutine ends silently and nothing is saved or
            // reported.
            val userInformation = userRepository.getUserInformation() ?: return@launch
            // The server entry stores duration as travelQueryId and changes as travelResultId, for
            // example 35 and 1. removeItinerary matches entries by exactly this pair.
            userInformation.favoriteItineraries.add(
                UserInformation.Favorite(
                    name = itinerary.startAddress,
                    travelQueryId = itinerary.duration,
                    travelResultId = itinerary.changes
                )
            )
            when (val result = webUserConnector.registerUser(userInformation)) {
                is Result2.Success -> {
                    // The local user and the favorites are updated only after the server accepts
                    // the new profile, so a failed call leaves both unchanged.
                    userRepository.saveUser(userInformation)
                    favoriteRepository.addItinerary(itinerary)
                }
                is Result2.Error -> {
                    errorMessage.postValue(R.string.error_adding_itinerary)
                }
                else -> {}
            }
        }
        return true
    }

    fun addLine(line: Favorite) {
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            if (tokenRepository.getConnectionType() == "CONNECTION_USER" && isSessionTokenValid() == false) {
                connectionRequired.postValue(true)
                return@launch
            }
            if (favoriteRepository.isLinesFull()) {
                errorMessage.postValue(R.string.error_lines_full)
            } else if (favoriteRepository.containsLine(line)) {
                errorMessage.postValue(R.string.error_same_line)
            } else {
                favoriteRepository.addLine(line)
                // Unlike addAddress, the list is refreshed before lineAdded is posted.
                updateLines()
                lineAdded.postValue(true)
            }
        }
    }

    fun saveJoinFavorite(link: StartArrivalItemJoinFavorite) {
        favoriteRepository.saveJoinFavorite(link)
    }

    /**
     * Returns true only when the equivalent-point request has been started. The stop is stored
     * later by getEquivalentPoints, and that can still fail or find a duplicate.
     */
    fun addStop(stop: Favorite): Boolean {
        // This uses the synchronous value setter, so it must be called on the main thread, like
        // addItinerary.
        if (tokenRepository.getConnectionType() == "CONNECTION_USER" && isSessionTokenValid() == false) {
            connectionRequired.value = true
            return false
        }
        // The limit is checked first, then duplicates. Both refusals post their message and fall
        // through to return false.
        if (!favoriteRepository.isStopsFull()) {
            if (!favoriteRepository.contains(stop)) {
                viewModelScope.launch(coroutineContextProvider.ioContext) {
                    getEquivalentPoints(stop)
                }
                return true
            } else {
                errorMessage.postValue(R.string.error_same_stop)
            }
        } else {
            errorMessage.postValue(R.string.error_stops_full)
        }
        return false
    }

    private fun containsFavorite(stop: Favorite): Boolean {
        return favoriteRepository.contains(stop)
    }

    /**
     * The flag is cleared right after the coroutine is launched, not after it stores the
     * addresses, so a second call made before the write finishes still adds nothing.
     */
    fun addDefaultAddressesIfNeeded() {
        if (favoriteRepository.isDefaultAddressesNeeded()) {
            addDefaultAddresses()
            favoriteRepository.setDefaultAddressesNeeded(false)
        }
    }

    private fun addDefaultAddresses() {
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            // Two default address favorites are created with only a type and a label, and they are
            // stored in one addAddresses call.
            val address1 = Favorite(type = FavoriteType.ADDRESS, label = "Mon travail")
            val address2 = Favorite(type = FavoriteType.ADDRESS, label = "Mon domicile")

            favoriteRepository.addAddresses(listOf(address1, address2))
            updateAddresses()
        }
    }

    /**
     * Each updateX method reads the repository synchronously and posts the result, so it can run
     * on the IO context or on the main thread.
     */
    fun updateAddresses() {
        addressFavorites.postValue(favoriteRepository.getAddresses())
    }

    fun updateItineraries() {
        itineraries.postValue(favoriteRepository.getItineraries())
    }

    fun updateLines() {
        lineFavorites.postValue(favoriteRepository.getLines())
    }

    fun updateStops() {
        stopFavorites.postValue(favoriteRepository.getStops())
    }

    fun getEquivalentPoint(stop: Favorite): Favorite? {
        return favoriteRepository.getEquivalentPoint(stop)
    }

    fun getJoinFavorite(index: Int): StartArrivalItemJoinFavorite? {
        return favoriteRepository.getJoinFavorite(index)
    }

    /**
     * All arguments default to null, so callers pass only the criteria they need to the repository
     * check.
     */
    fun checkItinerary(
        itineraryDuration: Itinerary? = null,
        equivalentPointId: Int? = null,
        objectId: Int? = null
    ): Boolean {
        return favoriteRepository.checkItinerary(itineraryDuration, equivalentPointId, objectId)
    }

    /**
     * Sends the already shortened user profile to the server. Only on Success is the local user
     * saved, the itinerary removed from the favorites, the row's loader hidden and the list
     * refreshed.
     */
    private suspend fun updateUser(
        userInformation: UserInformation,
        itinerary: Itinerary,
        itineraryViewHolder: FavoriteItineraryRecyclerViewAdapter.ViewHolder?
    ) {
        when (val result = webUserConnector.registerUser(userInformation)) {
            is Result2.Success -> {
                userRepository.saveUser(userInformation)
                favoriteRepository.removeItinerary(itinerary)
                itineraryViewHolder?.displayLoader(false)
                updateItineraries()
            }
            is Result2.Error -> {
                errorMessage.postValue(R.string.error_removing_itinerary)
            }
            else -> {}
        }
    }

    private fun getEquivalentPoints(favorite: Favorite) {
        // Cancelling the previous job means that only the latest stop request can store a result.
        equivalentPointsJob?.cancel()
        equivalentPointsJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            // The stop id is converted to Long for the request, and the stop's versionId is passed
            // along with it.
            val result = mobilityConnector.getEquivalentPointDetail(
                favorite.stop.stopId.toLong(),
                favorite.stop.versionId
            )
            // the result is dropped when a newer request has cancelled this one
            if (isActive) {
                when (result) {
                    is Result2.Success -> {
                        // The detail is attached to the caller's Favorite object itself, so later
                        // checks and the stored stop both carry it.
                        favorite.equivalentPointDetail = result.data
                        // Duplicates are checked again, after the response and with the detail
                        // attached, because the check in addStop ran before the request.
                        if (favoriteRepository.containsStop(favorite) || containsFavorite(favorite)) {
                            errorMessage.postValue(R.string.error_same_stop)
                        } else {
                            favoriteRepository.addStop(favorite)
                            updateStops()
                            equivalentPointsSaved.postValue(true)
                        }
                    }
                    is Result2.Error -> {
                        errorMessage.postValue(R.string.error_equivalent_points)
                    }
                    else -> {}
                }
            }
        }
    }

    fun removeStop(stop: Favorite): Boolean {
        // This uses the synchronous value setter, so it must be called on the main thread. It
        // returns the repository's removal result after posting the refreshed stop list.
        if (tokenRepository.getConnectionType() == "CONNECTION_USER" && isSessionTokenValid() == false) {
            connectionRequired.value = true
            return false
        }
        val result = favoriteRepository.removeStop(stop)
        updateStops()
        return result
    }

    fun removeLine(line: Favorite) {
        // The session check runs inside the IO coroutine, so connectionRequired is posted rather
        // than set directly.
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            if (tokenRepository.getConnectionType() == "CONNECTION_USER" && isSessionTokenValid() == false) {
                connectionRequired.postValue(true)
                return@launch
            }
            favoriteRepository.removeLine(line)
            updateLines()
        }
    }

    fun modifyAddress(oldAddress: Favorite, newAddress: Favorite) {
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            if (tokenRepository.getConnectionType() == "CONNECTION_USER" && isSessionTokenValid() == false) {
                connectionRequired.postValue(true)
                return@launch
            }
            // The old address is removed before the checks, so it does not count toward the limit
            // or as a duplicate of its replacement. If the new address is then refused, the old
            // one is put back.
            favoriteRepository.removeAddress(oldAddress)
            if (favoriteRepository.isAddressesFull()) {
                errorMessage.postValue(R.string.error_addresses_full)
                favoriteRepository.addAddress(oldAddress)
            } else if (favoriteRepository.containsAddress(newAddress)) {
                errorMessage.postValue(R.string.error_same_address)
                favoriteRepository.addAddress(oldAddress)
            } else {
                favoriteRepository.addAddress(newAddress)
            }
            // The list is refreshed on all three paths, so a refused change shows the restored old
            // address.
            updateAddresses()
        }
    }

    fun removeAddress(address: Favorite) {
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            if (tokenRepository.getConnectionType() == "CONNECTION_USER" && isSessionTokenValid() == false) {
                connectionRequired.postValue(true)
                return@launch
            }
            favoriteRepository.removeAddress(address)
            updateAddresses()
        }
    }

    /**
     * Remove an itinerary to the user information
     */
    fun removeItinerary(itinerary: Itinerary, holder: FavoriteItineraryRecyclerViewAdapter.ViewHolder? = null) {
        // The whole removal runs on the IO context, including the network call made inside
        // updateUser.
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            if (tokenRepository.getConnectionType() == "CONNECTION_USER" && isSessionTokenValid() == false) {
                connectionRequired.postValue(true)
                return@launch
            }
            val userInformation = userRepository.getUserInformation() ?: return@launch
            // Every server entry matching both ids is removed. For example, an itinerary with
            // duration 12 and changes 2 removes all entries with travelQueryId 12 and
            // travelResultId 2.
            userInformation.favoriteItineraries.filter {
                it.travelQueryId == itinerary.duration && it.travelResultId == itinerary.changes
            }.also {
                userInformation.favoriteItineraries.removeAll(it.toSet())
            }
            // The join link, keyed by the itinerary's duration, is removed locally before the
            // server call. updateUser does not restore it if registerUser returns an error.
            favoriteRepository.removeJoinFavoriteAt(itinerary.duration)
            updateUser(userInformation, itinerary, holder)
        }
    }

    /**
     * Gives direct access to the same removal that removeItinerary performs, without changing the
     * user profile or the server.
     */
    fun removeJoinFavoriteAt(itineraryDuration: Int) {
        favoriteRepository.removeJoinFavoriteAt(itineraryDuration)
    }

    /**
     * Reports the repository's connection state, the same condition addItinerary requires.
     */
    fun isUserConnected(): Boolean {
        return userRepository.isConnected()
    }

}
