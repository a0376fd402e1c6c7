package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.domain.model.DirectionDetails
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.UserPreference
import app.model.SpinnerInformation
import repository.CardRepository
import repository.TokenRepository
import repository.UserRepository
import java.util.Calendar
import java.util.Date

/**
 * Travel Search View Model
 */
class TravelSearchViewModel(
        private val userRepository: UserRepository,
        private val cardRepository: CardRepository,
        val tokenRepository: TokenRepository,
) : ViewModel() {

    /**
     * Is there an active session (user or card)?
     */
    fun hasSession(): Boolean = userRepository.hasSession() || cardRepository.hasCard()
    /**
     * Unlike hasSession, this reflects only the user repository, so a stored card alone leaves it
     * false.
     */
    val isConnected: Boolean get() = userRepository.isConnected()

    /**
     * Stores the currently selected criteria
     */
    var startItem: StartArrivalItem? = null
    var arrivalItem: StartArrivalItem? = null
    var adultCount: SpinnerInformation<Int>? = null
    var outboundDate: Calendar? = null
    var stopPlace: StopPlace? = null
    var departureLine: SpinnerInformation<Line>? = null
    var departureLines: List<SpinnerInformation<Line>>? = null
    var originName: SpinnerInformation<String>? = null
    var originNames: List<SpinnerInformation<String>>? = null
    var isWheelchairRequired: Boolean = false
    var isBikeRequired: Boolean = false
    var trainOnly: Boolean = false
    var seatsFrom: SpinnerInformation<Int>? = null
    var seatsTo: SpinnerInformation<Int>? = null
    var returnDate: Calendar? = null
    var isReturnTrip: Boolean = false

    var isAutoSearch: Boolean = false

    /**
     * Tracks whether the user interface should attempt/allow a new search
     */
    var isSearchEnabled: Boolean = true

    var selectedDate: Date? = null

    /**
     * Starts an automatic search at the given date.
     */
    fun setAutoSearch(date: Date?) {
        selectedDate = date
        isAutoSearch = true
    }

    var pageIndex: Int = 0

    var isAllowAll: Boolean = true

    var isFiltersVisible: Boolean = false

    var preferredIndex: Int? = null

    var network: SpinnerInformation<Network>? = null
    var networks: List<SpinnerInformation<Network>>? = null
    var line: SpinnerInformation<Line>? = null
    var lines: List<SpinnerInformation<Line>>? = null
    var origin: SpinnerInformation<String>? = null
    var origins: List<SpinnerInformation<String>>? = null
    var directions: List<DirectionDetails>? = null

    var isDepartureSet: Boolean = false
    var isArrivalSet: Boolean = false
    var isRouteSet: Boolean = false

    var stopCount: SpinnerInformation<Int>? = null

    /**
     * Resets only the stop-place criteria and extras. Start/arrival items, outbound date, counts,
     * trip type, paging and network/line selections are kept.
     */
    fun clearSearch() {
        stopPlace = null
        departureLine = null
        departureLines = null
        originName = null
        originNames = null
        isWheelchairRequired = false
        isBikeRequired = false
        seatsFrom = null
        seatsTo = null
        returnDate = null
    }

    val loadingState = MutableLiveData<Boolean>()
    /**
     * The setter does not run for the initializer, so loadingState stays empty until the first
     * assignment. Setting the value directly requires the main thread.
     */
    var hasNetwork = true
        set(value) {
            field = value
            loadingState.value = value
        }

    /**
     * The network state the activity reports through hasNetwork.
     */
    fun getConnectivityStatus(): Boolean = hasNetwork

    /**
     * The schedule tab to show again when the schedules screen resumes.
     */
    var selectedTab: Int? = null

    var shouldCenterOnLocation: Boolean = false

    private var itineraryTabPosition: Int = 0
    private var itineraryOpened: Boolean = false
    private var autoRefresh: Boolean = false

    fun getItineraryTabPosition(): Int = itineraryTabPosition

    fun setItineraryTabPosition(position: Int) {
        itineraryTabPosition = position
    }

    fun setItineraryOpened(opened: Boolean) {
        itineraryOpened = opened
    }

    fun setAutoRefresh(enabled: Boolean) {
        autoRefresh = enabled
    }

    /**
     * Tells the map whether its markers are to be refreshed.
     */
    val refreshState = MutableLiveData<Boolean>()

    fun refresh() {
        refreshState.value = autoRefresh
    }

    /**
     * A details screen failed to load; the map shows the error.
     */
    val errorState = MutableLiveData<Boolean>()

    fun onLoadingError() {
        errorState.value = true
    }

    val resetEvent = MutableLiveData<Boolean>()
    val retryEvent = MutableLiveData<Boolean>()
    val rebookEvent = MutableLiveData<Boolean>()

    val cardNumber: String? get() = cardRepository.cardNumber

    /**
     * Flags carpooling when any transport mode filter is a car or carpool one
     */
    fun updateCarpoolPreference(userPreference: UserPreference) {
        // An empty filter list yields false.
        val hasCarpoolCriterion =
                userPreference.transportModeFilters.any { f ->
                    f.filterType == TravelPrefFilterType.VOITURE || f.filterType == TravelPrefFilterType.COVOITURE
                }
        // Overwritten on every call, so preferences without car modes clear an earlier true.
        userRepository.isCarpool = hasCarpoolCriterion
    }

    fun triggerReset() {
        // The value stays true after delivery, so an observer that registers again receives it
        // again.
        resetEvent.value = true
    }

    fun postRebook(value: Boolean) {
        rebookEvent.value = value
    }

    fun triggerRetry() {
        retryEvent.value = true
    }

    /**
     * Both are replaced together; passing null clears that end.
     */
    fun setStartAndArrival(start: StartArrivalItem?, arrival: StartArrivalItem?) {
        startItem = start
        arrivalItem = arrival
    }

    /**
     * Sent as the search's returnTrip flag, which picks the arrive-soonest query type.
     */
    var maxSearch: Boolean = true

    /**
     * The line schedules load from the back end, so they are offered only while the network is up.
     */
    fun isLineScheduleAvailable(): Boolean = getConnectivityStatus()

}
