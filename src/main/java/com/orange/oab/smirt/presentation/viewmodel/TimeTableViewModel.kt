/*
 * Loads a stop's timetable through TimeTableService on the I/O context, keeps only the entries
 * whose direction name matches the request, and publishes them through LiveData. There are two
 * independent request slots, the full list and the limited "next" list. Each slot has its own job
 * and loading flag, and a new request cancels the earlier one of the same kind. onCleared cancels
 * both jobs. Two pure helpers find the next departure after a date and the distinct hours of a
 * list.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2 as Result
import app.model.TimeStop
import app.transit.TimeTableService
import coroutines.CoroutineContextProvider
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TimeTableViewModel(
    private val mTimeTableConnector: TimeTableService,
    private val mCoroutineContextProvider: CoroutineContextProvider
) : ViewModel() {
    /**
     * Each job holds the request in flight for its slot, so a newer call or onCleared can cancel
     * it.
     */
    private var timeStopJob: Job? = null
    private var nextTimeStopJob: Job? = null

    val timeStopList = MutableLiveData<List<TimeStop>>()
    val nextTimeStopList = MutableLiveData<List<TimeStop>>()
    val timeStopLoading = MutableLiveData<Boolean>()
    private val nextTimeStopLoading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Int>()

    override fun onCleared() {
        timeStopJob?.cancel()
        nextTimeStopJob?.cancel()
        super.onCleared()
    }

    /**
     * Only stops strictly after searchDate count, and the earliest of those wins. For example,
     * stops 08:00, 08:30 and 09:00 searched at 08:30 give 09:00. An empty list, or one with no
     * later stop, gives null.
     */
    fun findNextStopTime(timeStopList: List<TimeStop>, searchDate: Date): Date? {
        return timeStopList.filter {
            it.timeStop.after(
                searchDate
            )
        }.minByOrNull { it.timeStop }?.timeStop
    }

    /**
     * Hours are read in the default time zone, and one Calendar is reused for every stop.
     * First-seen order is kept and repeats are dropped, so 07:10, 07:40 and 09:05 give [7, 9].
     */
    fun getDepartureHours(stopList: List<TimeStop>): List<Int> {
        val stopHours = mutableListOf<Int>()
        val cal = Calendar.getInstance()
        stopList.forEach { stop ->
            cal.time = stop.timeStop
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            if (!stopHours.contains(hour)) {
                stopHours.add(hour)
            }
        }
        return stopHours
    }

    fun getNextTimeStopList(
        lineId: Long,
        stopId: Long,
        directionName: String,
        searchDate: Calendar,
        limit: Int
    ) {
        // The coroutine reads this copy, so changing searchDate after the call does not alter the
        // query.
        val date = Calendar.getInstance()
        date.time = searchDate.time

        nextTimeStopJob?.cancel()
        nextTimeStopLoading.postValue(true)

        nextTimeStopJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            val result = mTimeTableConnector.getTimeTable(
                lineId = lineId,
                stopId = stopId,
                date = date.time,
                limit = limit,
                directionName = directionName
            )

            // Once the fetch returns, a job that was cancelled meanwhile by a newer request or by
            // onCleared posts nothing.
            if (isActive) {
                when (result) {
                    is Result.Success -> {
                        // Although directionName is passed to the service, the result is still
                        // filtered locally by exact name.
                        nextTimeStopList.postValue(result.data.filter { it.directionName == directionName })
                        nextTimeStopLoading.postValue(false)
                    }
                    is Result.Error -> {
                        error.postValue(result.errorCode.resId)
                    }
                    else -> {}
                }
            }
        }
    }

    fun getTimeStopList(lineId: Long, stopId: Long, directionName: String, searchDate: Calendar) {
        // Cancelling first means only the most recent search can publish to timeStopList.
        timeStopJob?.cancel()
        timeStopLoading.postValue(true)

        timeStopJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            val result = mTimeTableConnector.getTimeTable(
                lineId = lineId,
                stopId = stopId,
                date = searchDate.time
            )

            if (isActive) {
                when (result) {
                    is Result.Success -> {
                        timeStopList.postValue(result.data.filter { it.directionName == directionName })
                        timeStopLoading.postValue(false)
                    }
                    is Result.Error -> {
                        // Clearing the loading flag before posting the error stops observers from
                        // showing a spinner forever.
                        timeStopLoading.postValue(false)
                        error.postValue(result.errorCode.resId)
                    }
                    else -> {}
                }
            }
        }
    }
}
