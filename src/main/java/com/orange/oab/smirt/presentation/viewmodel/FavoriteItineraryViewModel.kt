/*
 * Turns a ticket search result into observable origin and destination items for a favorites
 * screen. Both lookup methods cancel the shared job, then fetch the ticket for a query id on the
 * IO context. They keep only the segments whose changes value equals the result id and post what
 * they build to single-event LiveData. Loading state and user reloading come from the
 * UserViewModel base. Because both methods write the same job field, starting either one cancels
 * whichever lookup is still pending.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.Itinerary
import app.model.Result2
import app.transit.CardService
import app.transit.EligibilityService
import app.transit.TicketService
import app.transit.UserService
import app.util.SingleLiveEvent
import com.orange.oab.smirt.domain.model.StartArrivalItem
import coroutines.CoroutineContextProvider
import kotlin.Pair
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import repository.CardRepository
import repository.FavoriteRepository
import repository.TokenRepository
import repository.UserRepository
import repository.WebRepository

class FavoriteItineraryViewModel(
        cardTicketConnector: CardService,
        webUserConnector: UserService,
        favoriteRepository: FavoriteRepository,
        cardRepository: CardRepository,
        private val userRepository: UserRepository,
        private val searchItineraryConnector: TicketService,
        tokenRepository: TokenRepository,
        webRepository: WebRepository,
        private val coroutineContextProvider: CoroutineContextProvider,
        removeAccountConnector: EligibilityService
) : UserViewModel(userRepository, cardRepository, tokenRepository, webRepository, cardTicketConnector,
        webUserConnector, searchItineraryConnector, favoriteRepository, coroutineContextProvider, removeAccountConnector) {

    /**
     * Holds the most recent lookup coroutine, so a new request can cancel the previous one before
     * replacing it.
     */
    private var job: Job? = null

    private val loading = userLoading
    /**
     * Declared as MutableLiveData but created as a SingleLiveEvent, and callers post to it through
     * getStartArrivalItem.
     */
    private val startArrivalItem: MutableLiveData<StartArrivalItem> = SingleLiveEvent()
    private val itineraryPair: MutableLiveData<Pair<StartArrivalItem, StartArrivalItem>> = SingleLiveEvent()

    fun getStartArrivalItem(): MutableLiveData<StartArrivalItem> = startArrivalItem

    fun release() {

    }

    fun getItineraryById(queryId: Int, resultId: Int) {

        this.job?.cancel()
        this.job = viewModelScope.launch(coroutineContextProvider.ioContext) {
            // Returns early if the job was cancelled before its body began running.
            if (!isActive) {
                return@launch
            }

            val result = getSearchItineraryConnector().getTicket(queryId)

            if (result is Result2.Success) {

                // Every matching segment posts, not just the first. If two segments both have
                // changes equal to 3, two posts are made from the IO thread, and LiveData may
                // deliver only the last one if they land before the main thread dispatches.
                result.data.segments.forEach { segment: Itinerary ->
                    if (segment.changes == resultId) {
                        with(segment.endPoint) {
                            // Coordinates come from the segment's endPoint, while the label comes
                            // from the segment's startAddress, and searchId is left null.
                            val startArrivalItem = StartArrivalItem(
                                    searchId = null,
                                    latitude = latitude,
                                    longitude = longitude,
                                    label = segment.startAddress
                            )

                            getStartArrivalItem().postValue(startArrivalItem)
                        }
                    }
                }
            } else if (result is Result2.Error) {
                // An error posts null to the pair stream. A success with no matching segment posts
                // nothing at all.
                getItineraryPair().postValue(null)
            }
        }
    }

    /**
     * Reloads the stored user's favorite itineraries from the server.
     */
    fun loadItineraries() {
        // Does nothing when no user information is stored; otherwise it hands the stored login to
        // the base class's updateUser.
        userRepository.getUserInformation()?.let { updateUser(it.login) }
    }

    fun getSearchItineraryConnector(): TicketService = searchItineraryConnector

    fun getItineraryPair(): MutableLiveData<Pair<StartArrivalItem, StartArrivalItem>> = itineraryPair

    fun getLoading() = loading

    fun refreshItinerary(queryId: Int, resultId: Int) {
        // Stop Job if running
        this.job?.cancel()
        this.job = viewModelScope.launch(coroutineContextProvider.ioContext) {

            if (!isActive) {
                return@launch
            }

            val result = getSearchItineraryConnector().getTicket(queryId)

            if (result is Result2.Success) {

                result.data.segments.forEach { segment: Itinerary ->
                    if (segment.changes == resultId) {
                        // The origin is built from startPoint. Inside the nested with below, this
                        // refers to endPoint, so latitude and longitude there are the
                        // destination's.
                        with(segment.startPoint) {
                            val startArrivalItem = StartArrivalItem(
                                    searchId = "fakeOriginId",
                                    latitude = latitude,
                                    longitude = longitude,
                                    label = segment.endLabel
                            )

                            with(segment.endPoint) {
                                val destationItem = StartArrivalItem(
                                        searchId = "fakeDestinationId",
                                        latitude = this.latitude,
                                        longitude = this.longitude,
                                        label = segment.startAddress
                                )

                                // The first element is the origin built from startPoint, and the
                                // second is the destination built from endPoint.
                                val pair = Pair(startArrivalItem, destationItem)

                                getItineraryPair().postValue(pair)
                            }
                        }
                    }
                }
            } else if (result is Result2.Error) {
                // As in getItineraryById, a failed lookup is reported to observers as a null pair.
                getItineraryPair().postValue(null)
            }
        }
    }
}
