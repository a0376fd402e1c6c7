/*
 * Looks up an itinerary through the ticket service on the IO context and publishes the title of
 * its first segment as a one-shot walk-time event. It also reads the walk time limit from the
 * profile repository. The request runs in viewModelScope, so clearing the ViewModel cancels it.
 * Only a successful result publishes anything.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.SearchItinerary as JourneyPlan2
import app.model.Result2
import app.model.TripRequest
import repository.ProfileRepository
import app.transit.TicketService
import app.util.SingleLiveEvent
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchWalkItineraryViewModel (
    private val mSearchItineraryConnector: TicketService,
    private val mCoroutineContextProvider: CoroutineContextProvider,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * Written with postValue from the IO coroutine, so observers receive it on the main thread.
     */
    val walkTime = SingleLiveEvent<String?>()

    fun getWalkTimeLimit(): Int {
        return profileRepository.getWalkTimeLimit()
    }

    fun loadWalkTime(parameters: TripRequest) {
        viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            val walkTimeResult: Result2<JourneyPlan2> = mSearchItineraryConnector.purchaseTicket(parameters)
            // Skips publishing if the scope was cancelled while the request was running.
            if (isActive) {
                when (walkTimeResult) {
                    is Result2.Success -> {
                        // Only the first segment's walk time is published
                        walkTimeResult.data.segments.firstOrNull()?.let {
                            // An itinerary with no segments posts nothing, and observers keep
                            // their last value.
                            walkTime.postValue(it.title)
                        }
                    }
                    is Result2.Error -> {
                    }
                    else -> {}
                }
            }
        }
    }


}
