/*
 * Loads, for each favourite, its upcoming departure times and a walk time from a given position,
 * and exposes both to observers through LiveData. refreshNextTimeStops and refreshWalkTimes cancel
 * the earlier jobs and add one null slot per favourite. They then start one IO coroutine per
 * favourite, keyed by its index in the list. Each coroutine checks that it is still active before
 * publishing, so a cancelled request sets nothing. refreshListOfTime schedules a delayed check of
 * the current nextTimeStops value, and onCleared cancels every job in all three holders.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2 as Result
import app.model.TimeStop
import app.model.TripRequest
import repository.ProfileRepository
import extensions.getEmptyString
import app.transit.TicketService
import app.transit.TimeTableService
import com.google.android.gms.maps.model.LatLng
import com.orange.oab.smirt.domain.model.Favorite
import coroutines.CoroutineContextProvider
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteBottomSheetViewModel(private val timeTableConnector: TimeTableService,
                                   private val searchItineraryConnector: TicketService,
                                   private val coroutineContextProvider: CoroutineContextProvider,
                                   profileRepository: ProfileRepository
                                   ) : ViewModel() {
    /**
     * Holds only the list from the most recently finished request, so observers get one value per
     * favourite rather than a combined list.
     */
    val nextTimeStops = MutableLiveData<List<TimeStop>>()
    val errorResId = MutableLiveData<Int>()
    val hasUpcomingTime = MutableLiveData<Boolean>()
    /**
     * The favourite travels with its walk-time title so the observer can tell which row the value
     * belongs to.
     */
    val walkTime = MutableLiveData<Pair<Favorite,String>>()
    /**
     * Slots are addressed by favourite position; a null slot exists before its job is launched so
     * that indexed assignment works.
     */
    private var nextTimeJobs = ArrayList<Job?>()
    private var walkTimeJobs = ArrayList<Job?>()
    private var refreshJob: Job? = null
    private val profileSetting: Int

    init {
        // Read once at construction, so walk-time requests never see a profile setting changed
        // afterwards.
        profileSetting = profileRepository.getProfileSetting()
    }

    private fun fetchNextTimeStops(
        lineId: Long,
        stopId: Long,
        directionName: String,
        calendar: Calendar,
        index: Int,
        numberOfResults: Int
    ) {
        // Copies the caller's calendar so the request date is fixed at launch, unaffected by later
        // changes to the shared searchDate.
        val date = Calendar.getInstance().apply {
            time = calendar.time
        }
        // Cancels the previous request in this slot so a stale reply cannot overwrite a newer one.
        nextTimeJobs[index]?.cancel()
        nextTimeJobs[index] = viewModelScope.launch(coroutineContextProvider.ioContext) {
            val result =
                timeTableConnector.getTimeTable(lineId, stopId, date.time, numberOfResults, directionName)
            // A job cancelled while waiting for the reply is skipped here, so it posts neither
            // times nor an error.
            if (isActive) {
                when (result) {
                    is Result.Success -> {
                        val timeStops = mutableListOf<TimeStop>()
                        // Keeps only entries in the favourite's direction. For example, with three
                        // entries of which two match, a two-item list is published; with none
                        // matching, an empty list is published.
                        result.data.filter { it.directionName == directionName }.forEach {
                            timeStops.add(TimeStop(it.timeStop, it.directionName, stopId, lineId))
                        }
                        // Set on the main thread: each favourite's reply is its own value, and posts
                        // arriving together would keep only the last.
                        withContext(coroutineContextProvider.mainContext) { nextTimeStops.value = timeStops }
                    }
                    is Result.Error -> errorResId.postValue(result.errorCode.resId)
                    else -> {}
                }
            }
        }
    }

    private fun fetchWalkTime(index: Int, favorite: Favorite, tripRequest: TripRequest) {
        // Does not cancel this slot's previous job itself; it relies on refreshWalkTimes having
        // cancelled them all first.
        walkTimeJobs[index] =  viewModelScope.launch(coroutineContextProvider.ioContext) {
            val item = searchItineraryConnector.purchaseTicket(tripRequest)
            if (isActive) {
                when (item) {
                    is Result.Success -> {
                        val it = item.data
                        // The first segment's title is the walk time; an empty segment list sets
                        // nothing.
                        val shortest = it.segments.firstOrNull()
                        shortest?.let {
                            withContext(coroutineContextProvider.mainContext) { walkTime.value = Pair(favorite, it.title) }
                        }

                    }
                    is Result.Error -> {
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCleared() {
        nextTimeJobs.forEach {
            it?.cancel()
        }
        walkTimeJobs.forEach {
            it?.cancel()
        }
        refreshJob?.cancel()
        super.onCleared()
    }

    fun refreshNextTimeStops(listFavorite: List<Favorite>, searchDate: Calendar, maxNumber: Int) {
        nextTimeJobs.forEach { it?.cancel() }
        listFavorite.forEach { _ ->
            nextTimeJobs.add(null)
        }
        // fetchNextTimeStops writes nextTimeJobs[index], so at least listFavorite.size slots must
        // already exist, which the loop above guarantees.
        for (index in 0 until listFavorite.size){
            val favorite = listFavorite[index]
            fetchNextTimeStops(
                favorite.line.lineId.toLong(),
                favorite.stop.stopId.toLong(),
                favorite.direction,
                searchDate,
                index,
                maxNumber
            )
        }
    }

    fun refreshWalkTimes(listFavorite: List<Favorite>, position: LatLng){
        walkTimeJobs.forEach { it?.cancel() }
        listFavorite.forEach { _ ->
            walkTimeJobs.add(null)
        }
        for (index in 0 until listFavorite.size){
            val favorite = listFavorite[index]
            fetchWalkTime(index,
                favorite,
                TripRequest(position,
                    String.getEmptyString(),
                    null,
                    String.getEmptyString(),
                    null,
                    LatLng(favorite.stop.latitude,favorite.stop.longitude),
                    Date(),
                    profileSetting,
                    true)
            )
        }
    }

    fun refreshListOfTime(time : Long){
        refreshJob?.cancel()
        // For example, refreshListOfTime(60000) waits one minute and then checks; calling it again
        // within that minute cancels the pending check and restarts the wait.
        refreshJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            delay(time)
            // true as soon as one of the listed times lies in the past
            val hasListUpcomingTime = nextTimeStops.value?.any {
                it.timeStop.before(Calendar.getInstance().time)
            } ?: false
            // Uses postValue because this runs on the IO context.
            hasUpcomingTime.postValue(hasListUpcomingTime)
        }
    }
}
