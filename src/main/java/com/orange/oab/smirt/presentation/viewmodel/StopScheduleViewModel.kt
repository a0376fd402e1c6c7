/*
 * Drives a stop schedule screen: stop autocomplete, stop detail lookup, the line list for a stop
 * and the directions of a chosen line. Each loader cancels its previous job before launching a new
 * one on the IO context, so a newer call replaces an older request still in flight. Successful
 * results are posted to LiveData. Failures post a string resource id to errorMessage. When
 * selectLine gets no list, it reads the cached lineList, so loadLineList must have delivered
 * first.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.transit.DirectionService
import app.transit.StopPlaceService
import app.util.SingleLiveEvent
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.domain.model.StopPlaceAutoComplete
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StopScheduleViewModel (
    private val mLineConnector: DirectionService,
    private val mAutoCompleteConnector: StopPlaceService,
    private val mCoroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * lineList holds a list of Line.
     */
    val lineList = MutableLiveData<List<Line>>()
    val autoCompleteResults = MutableLiveData<List<StopPlaceAutoComplete>>()
    val stopPlace = SingleLiveEvent<StopPlace>()
    val lineIds = MutableLiveData<List<String>>()
    /**
     * Holds an Android string resource id taken from the error code, not message text.
     */
    val errorMessage = SingleLiveEvent<Int>()
    val loading = MutableLiveData<Boolean>()
    val scheduleVisible = SingleLiveEvent<Boolean>()

    /**
     * Each job is kept so the next call of the same loader can cancel the older request.
     */
    private var searchJob: Job? = null
    private var autoCompleteJob: Job? = null
    private var stopDetailsJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
        stopDetailsJob?.cancel()
    }

    fun autoCompleteStop(searchStr: String) {
        autoCompleteJob?.cancel()
        if (searchStr.isEmpty()) {
            // Set with value rather than postValue, so this call must come from the main thread.
            autoCompleteResults.value = emptyList()
        }
        autoCompleteJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            // The spinner is switched on before the request and turned off after any outcome
            // branch.
            loading.postValue(true)
            val result: Result2<List<StopPlaceAutoComplete>> = mAutoCompleteConnector.searchStopPlaces(searchStr)
            if (isActive) {
                when (result) {
                    is Result2.Success -> {
                        autoCompleteResults.postValue(result.data)
                    }
                    is Result2.Error -> {
                        errorMessage.postValue(result.errorCode.resId)
                    }
                    else -> {}
                }
            }
            loading.postValue(false)
        }
    }

    fun setScheduleVisible(visible: Boolean) {
        // Set directly, so this is a main-thread call.
        scheduleVisible.value = visible
    }

    /**
     * Example: with lines holding only lineId 3 and lineId 5 requested, the search falls through
     * to the cached lineList.
     */
    fun selectLine(lineId: Int, lines: List<Line>?=null) {
        if (lines != null) {
            lines.firstOrNull { it.lineId == lineId }?.let { selected ->
                lineIds.value = selected.directionNames
                // Returns from selectLine, not just the lambda, so a match in the passed list
                // stops the cached list from being used.
                return
            }
        }
        lineList.value?.firstOrNull { it.lineId == lineId }?.let { selected ->
            lineIds.value = selected.directionNames
        }
    }

    fun loadLineList(stopId: Int, versionId: Int) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            // The stop id is widened to Long for the connector.
            val result: Result2<List<Line>> = mLineConnector.getLines(stopId.toLong(),versionId)
            if (isActive) {
                when (result) {
                    is Result2.Success -> {
                        lineList.postValue(result.data)
                    }
                    is Result2.Error -> {
                        errorMessage.postValue(result.errorCode.resId)
                    }
                    else -> {}
                }
            }
        }
    }

    fun loadStopPlaceDetails(searchId: String) {
        // Cancelling the older lookup keeps a slow earlier reply from overwriting the latest stop.
        stopDetailsJob?.cancel()
        stopDetailsJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            val result: Result2<StopPlace> = mAutoCompleteConnector.findStopPlace(searchId)
            if (isActive) {
                when (result) {
                    is Result2.Success -> {
                        stopPlace.postValue(result.data)
                    }
                    is Result2.Error -> {
                        errorMessage.postValue(result.errorCode.resId)
                    }
                    else -> {}
                }
            }
        }
    }

    fun showError(resId: Int) {
        // Posts an error the screen raised itself through the same channel as network errors; main
        // thread only.
        errorMessage.value = resId
    }

}
