/*
 * Loads transit disruptions, lines and networks from injected services and publishes them through
 * LiveData. getDisruptions runs each request on the IO context and picks the service call from the
 * filter. For unfiltered results it requests later pages by calling itself again, advancing the
 * shared loadedCount offset each time. Each page goes to updateResult, which merges it into the
 * list on the main context. Errors go to errorLiveData, and loading is posted true once a request
 * chain ends.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.presentation.Constants
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.model.Perturbation
import app.model.Result2 as Result
import repository.FavoriteRepository
import repository.NetworkRepository
import app.transit.DirectionService
import app.transit.RouteService

class DisruptionViewModel(
    private val networkRepository: NetworkRepository,
    private val disruptionConnector: RouteService,
    private val lineConnector: DirectionService,
    private val favoriteRepository: FavoriteRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Holds only the getLines coroutine, so a new getLines call or onCleared can cancel the
     * request still in flight.
     */
    private var job: Job? = null
    /**
     * Offset for unfiltered paging, shared by every getDisruptions call. It grows by BATCH_SIZE
     * for each further page and returns to 0 after the last page or on an error.
     */
    private var loadedCount: Int = 0

    private val networks = MutableLiveData<List<Network>>()
    private val lines = MutableLiveData<List<Line>>()
    private val disruptions = MutableLiveData<List<Perturbation>>()
    private val errorResId = MutableLiveData<Int>()
    private val loading = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    /**
     * LINE and NETWORK need a non-null id, because the !! throws inside the coroutine. The call
     * returns as soon as the coroutine is launched.
     */
    fun getDisruptions(id: Int? = null,
                       disruptionFilter: Constants.DisruptionFilter,
                       startDate: String? = null,
                       endDate: String? = null) {
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            val result = when (disruptionFilter) {
                Constants.DisruptionFilter.LINE ->
                    disruptionConnector.getRoutesByArea(id!!, startDate, endDate)
                Constants.DisruptionFilter.NETWORK ->
                    disruptionConnector.getRoutesByStop(id!!, startDate, endDate)
                Constants.DisruptionFilter.NONE ->
                    disruptionConnector.getRoutesByLine(startDate, endDate, loadedCount)
            }

            // A cancelled coroutine posts nothing.
            if (isActive.not()) {
                return@launch
            }

            if (result is Result.Success) {
                // Only non-empty unfiltered results whose first item has a rating are paged; that
                // rating is read as the total count. With a total of 50: at offset 0 with 20
                // items, 0+20<50 moves to 20; at 20, 40<50 moves to 40. At 40 with 10 items, the
                // first test fails and 40<30 is false, so the offset resets.
                if (result.data.isNotEmpty() && disruptionFilter == Constants.DisruptionFilter.NONE
                    && result.data.first().rating != null) {

                    // A full page short of the total means more follow; a short page stops unless the total says otherwise
                    if (result.data.size >= BATCH_SIZE && loadedCount + BATCH_SIZE < result.data.first().rating!!) {
                        loadedCount += BATCH_SIZE
                        // Only launches the next page, so that request runs while this page is
                        // being merged.
                        getDisruptions(id, disruptionFilter, startDate, endDate)
                        updateResult(result.data)
                    } else if (loadedCount < (result.data.first().rating!!) - BATCH_SIZE) {
                        loadedCount += BATCH_SIZE
                        getDisruptions(id, disruptionFilter, startDate, endDate)
                        updateResult(result.data)
                    } else {
                        loadedCount = 0
                        loading.postValue(true)
                        updateResult(result.data)
                    }

                } else {
                    // For the unfiltered case, an empty page or a missing rating is reported as an
                    // unknown error. Filtered results are merged even when empty.
                    if (disruptionFilter == Constants.DisruptionFilter.NONE) {
                        loading.postValue(true)
                        errorResId.postValue(ErrorCode.UNKNOWN_ERROR.resId)
                    } else {
                        loading.postValue(true)
                        updateResult(result.data)
                    }
                }
            } else if (result is Result.Error) {
                // The next unfiltered load starts again from the first page.
                if (disruptionFilter == Constants.DisruptionFilter.NONE) loadedCount = 0
                errorResId.postValue(result.errorCode.resId)
                loading.postValue(true)
            } else {
                loading.postValue(true)
            }
        }
    }

    val disruptionsLiveData: MutableLiveData<List<Perturbation>> get() = disruptions

    val errorLiveData: MutableLiveData<Int> get() = errorResId

    /**
     * The list is set to empty first because updateResult merges only into a non-null list. The
     * value is set directly, so this must be called on the main thread. Favorites are handled one
     * at a time, 1.5 s apart. Each async finishes as soon as getDisruptions returns, so awaitAll
     * does not wait for the disruption results.
     */
    fun loadFavoriteLineDisruptions() {
        disruptions.value = emptyList()
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            val deferredList: MutableList<Deferred<Unit>> = mutableListOf()
            favoriteRepository.getFavorites().forEach {
                delay(1500)
                deferredList.add(async {
                    getDisruptions(it.line.lineId, Constants.DisruptionFilter.LINE)
                })
            }

            deferredList.awaitAll()
        }
    }

    val linesLiveData: MutableLiveData<List<Line>> get() = lines

    fun getLines(networkId: Long, versionId: Int) {
        // Only the most recent lines request can post its result.
        job?.cancel()
        job = viewModelScope.launch(coroutineContextProvider.ioContext) {
            val result = lineConnector.getLinesByStop(networkId, versionId)

            if (isActive) {
                if (result is Result.Success) {
                    lines.postValue(result.data)
                } else if (result is Result.Error) {
                    errorResId.postValue(result.errorCode.resId)
                }
            }
        }
    }

    val loadingLiveData: MutableLiveData<Boolean> get() = loading

    val networksLiveData: MutableLiveData<List<Network>> get() = networks

    fun getNetworks() {
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            // Posts whatever the repository returns; there is no error branch here.
            networks.postValue(networkRepository.getNetworks())
        }
    }

    fun updateResult(newDisruptions: List<Perturbation>) {
        // On the main thread, so each call reads the list that the previous one set.
        viewModelScope.launch(coroutineContextProvider.mainContext) {
            val resultList = mutableListOf<Perturbation>()
            // Appends only while disruptions already holds a list; each call sets a new combined
            // list rather than mutating the old one.
            disruptions.value?.let {
                resultList.addAll(it)
                resultList.addAll(newDisruptions)
                disruptions.value = resultList
            }
        }
    }

    companion object {
        /**
         * Page size used both as the offset step and as the test for a full page.
         */
        private const val BATCH_SIZE = 20
    }

}
