/*
 * Runs an itinerary search through the ticket service, polls the computation status while the
 * server is still working, and posts the processed results and one-off events to LiveData
 * observers. searchFullItinerary cancels any earlier job and launches a new one on the IO context,
 * then processes the first answer at once. If the search is not finished, checkComputationStatus
 * polls once a second, passing the returned id as the next version, until it gets a final status;
 * getAllItinerary then fetches the full set. Each stage checks that searchJob is still active, so
 * a replaced or cancelled search posts no results.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Itinerary
import app.model.Result2
import app.model.SearchItinerary
import app.model.TravelModality
import app.model.TripRequest
import repository.PreferenceRepository
import app.transit.TicketService
import app.util.SingleLiveEvent
import app.util.StringMapper
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.SearchItineraryStatus
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.UserPreference
import coroutines.CoroutineContextProvider
import fr.passpass.application.android.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchItineraryViewModel(
    private val context: Context,
    private val stringHelper: StringMapper,
    private val searchItineraryConnector: TicketService,
    private val preferenceRepository: PreferenceRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    val searchItineraryData: MutableLiveData<SearchItinerary> = MutableLiveData()
    /**
     * The one search in flight; the polling and fetch steps check its isActive, and they also stop
     * when it is null.
     */
    private var searchJob: Job? = null
    val preferenceValue = MutableLiveData<Int>()
    val errorMessage = SingleLiveEvent<Int>()
    val loading = SingleLiveEvent<Boolean>()
    val noCarPoolingResults = SingleLiveEvent<Boolean>()
    val extendedRunning = SingleLiveEvent<Boolean>()
    /**
     * Read from the repository again on every access; nothing is cached here.
     */
    val userPreference: UserPreference?
        get() = preferenceRepository.getPreference()

    /**
     * Polls the computation status every second until the search is no longer running,
     * then loads all the itineraries of the given version.
     */
    private suspend fun checkComputationStatus(
        version: Int,
        lastStatus: String? = null
    ) {
        delay(1000L)
        val result = searchItineraryConnector.getServiceStatus(version)
        // Checked after the network call, so a search cancelled or replaced during the call posts
        // nothing.
        if (searchJob?.isActive != true)
            return
        when (result) {
            is Result2.Success -> {
                with(result.data) {
                    when (computationStatus) {
                        SearchItineraryStatus.NOT_ACHIEVED -> {
                            // Each recursion adds another one-second wait, and passes the mapped
                            // message as lastStatus so that a later ERROR can see whether the step
                            // before it was the car-pooling error.
                            checkComputationStatus(
                                id,
                                stringHelper.map(message)
                            )
                        }

                        // On the first poll lastStatus is null, so an ERROR there ends polling
                        // without posting any message.
                        SearchItineraryStatus.ERROR -> if (lastStatus == context.getString(R.string.error_car_pooling)) {
                            errorMessage.postValue(R.string.error_car_pooling_message)
                        }

                        // An extended run ends polling with an event, while any other status loads
                        // the complete itinerary list for the original version.
                        SearchItineraryStatus.EXTENDED_RUNNING -> extendedRunning.postValue(true)
                        else -> getAllItinerary(version)
                    }
                }
            }

            is Result2.Error -> errorMessage.postValue(result.errorCode.resId)
            else -> {}
        }
    }

    /**
     * An Error result is dropped here, so observers get no message for a failed final fetch.
     */
    private suspend fun getAllItinerary(version: Int) {
        when (
            val result =
                searchItineraryConnector.getTicket(version)
        ) {
            is Result2.Success -> {
                if (searchJob?.isActive != true)
                    return
                processItinerary(result.data)
            }

            is Result2.Error -> return
            else -> {}
        }
    }

    /**
     * Keeps the segment order and adds each segment that has at least one section with car-pooling
     * details.
     */
    private fun addItinerariesWithSections(
        list: MutableList<Itinerary>,
        searchItinerary: SearchItinerary
    ) {
        for (element in searchItinerary.segments) {
            if (element.sections.any { it.carPoolingDetails != null })
                list.add(element)
        }
    }

    private fun processItinerary(searchItinerary: SearchItinerary) {
        searchItinerary.apply {
            // The shortest itinerary that is not made only of car trips is marked as valid
            var bestItinerary: Itinerary? = null
            segments.forEach {
                if (!it.trips.all { trip -> trip.filterType == TravelPrefFilterType.VOITURE }
                    && (bestItinerary == null || bestItinerary?.totalDistance!! > it.totalDistance))
                    bestItinerary = it
            }
            bestItinerary?.valid = true
            segments.forEach { i ->
                // Keeps the first and last trips, and drops waiting and walking trips in between
                val newExtraTrips = mutableListOf<TravelModality>().also { extra ->
                    i.trips.forEachIndexed { index, trip ->
                        if (index == 0 || index == i.trips.size - 1) {
                            extra.add(trip)
                        } else if (
                            trip.filterType != TravelPrefFilterType.WAITING &&
                            trip.filterType != TravelPrefFilterType.WALK
                        ) {
                            extra.add(trip)
                        }
                    }
                }
                // Example: trips [WALK, WAITING, BUS, WALK] give [WALK, BUS, WALK]. Trips [WALK,
                // WALK] collapse to a single WALK, and an empty trip list gives empty extraTrips.
                if (newExtraTrips.isNotEmpty() &&
                    newExtraTrips.all { extra -> extra.filterType == TravelPrefFilterType.WALK }
                ) {
                    i.extraTrips = listOf(newExtraTrips.first())
                } else {
                    i.extraTrips = newExtraTrips.toList()
                }
            }
        }
        // postValue is used because this runs on the IO context as well as from polling.
        searchItineraryData.postValue(searchItinerary)
    }

    /**
     * With the default size of -1 it drops everything from newSize to the end; otherwise it
     * removes size elements starting at newSize.
     */
    private fun <T> MutableList<T>.trimList(newSize: Int, size: Int = -1) {
        if (size == -1)
            subList(newSize, this.size).clear()
        else
            subList(newSize, newSize + size).clear()
    }

    /**
     * Search for itineraries with the given parameters, cancelling any search in progress.
     */
    fun searchFullItinerary(parameters: TripRequest) {
        searchJob?.cancel()
        // Set synchronously, so this must be called on the main thread. It is cleared only after
        // polling and the final fetch finish, because checkComputationStatus is awaited inline.
        loading.value = true
        searchJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            val result =
                searchItineraryConnector.purchaseTicket(parameters)
            if (this.isActive.not())
                // A cancelled job returns here, before loading is cleared.
                return@launch
            when (result) {
                is Result2.Success -> {
                    // The first answer is posted before its status is read, so observers may see
                    // partial results while polling goes on.
                    processItinerary(result.data)
                    with(result.data) {
                        when (status) {
                            SearchItineraryStatus.NOT_ACHIEVED -> checkComputationStatus(version)

                            // Unlike the polling path, an ERROR at this first step always posts
                            // the generic server error.
                            SearchItineraryStatus.ERROR -> errorMessage.postValue(ErrorCode.SERVER_ERROR.resId)

                            SearchItineraryStatus.EXTENDED_RUNNING -> extendedRunning.postValue(true)
                            else -> {}
                        }
                    }
                }

                is Result2.Error -> errorMessage.postValue(result.errorCode.resId)
                else -> {}
            }
            loading.postValue(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here also stops any polling loop, since it runs inside this job.
        searchJob?.cancel()
    }

    fun handleSearchResult(searchItinerary: SearchItinerary) {
        val itineraries = mutableListOf<Itinerary>()
        addItinerariesWithSections(itineraries, searchItinerary)
        // The event fires only when no segment has a car-pooling section.
        if (itineraries.size == 0) {
            emitNoCarPoolingResults()
        }
    }

    fun emitNoCarPoolingResults(){
        // Launched on the main context so the value can be set directly instead of posted.
        viewModelScope.launch(coroutineContextProvider.mainContext) {
            noCarPoolingResults.value = true
        }
    }

    fun refreshPreferenceValue() {
        // If any link in this chain is null, preferenceValue keeps its previous value.
        preferenceRepository.getPreference()?.travelerProfile?.value?.travelerCount?.let {
            preferenceValue.value = it
        }
    }

    fun splitItineraries(searchItinerary: SearchItinerary): List<Itinerary> {
        val itineraries = mutableListOf<Itinerary>()
        val itinerariesWithSections = mutableListOf<Itinerary>()

        for (element in searchItinerary.segments) {
            if (element.sections.any { section -> section.carPoolingDetails != null }) {
                itinerariesWithSections.add(element)
            } else {
                itineraries.add(element)
            }
        }

        // Example: 5 car-pooling segments and 2 others give the 2 others followed by the first 3
        // car-pooling segments.
        if (itinerariesWithSections.size > 3) {
            itinerariesWithSections.trimList(3)
        }

        itineraries.addAll(itinerariesWithSections)
        return itineraries
    }

    companion object

}
