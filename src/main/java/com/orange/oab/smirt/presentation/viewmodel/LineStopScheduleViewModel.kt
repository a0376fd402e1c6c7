/*
 * Loads transit lines and stop directions through DirectionService on the I/O context and
 * publishes each result, or an error resource id, through LiveData. Line and direction lookups
 * share one job slot, so starting either cancels the other if it is still running. Per-section
 * direction lookups instead run as children of a shared SupervisorJob, so several can run at once
 * and one failing does not cancel its siblings. Results are posted only while the coroutine is
 * still active. stop and onCleared cancel all three jobs.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.model.SpinnerInformation
import app.transit.DirectionService
import com.orange.oab.smirt.domain.model.DirectionDetails
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.Network
import converter.NetworkMapper
import coroutines.CoroutineContextProvider
import extensions.defaultValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import repository.NetworkRepository

class LineStopScheduleViewModel(
    networkRepository: NetworkRepository,
    networkMapper: NetworkMapper,
    private val lineConnector: DirectionService,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Networks are read and mapped once, at construction; a null mapping becomes an empty list.
     */
    private val networkItems = networkMapper.wrapNetworks(networkRepository.getNetworks()).orEmpty()
    private val linesData = MutableLiveData<List<Line>>()
    private val directionsData = MutableLiveData<List<DirectionDetails>>()
    /**
     * Holds a travel section id paired with its directions; each successful section load posts its
     * own pair.
     */
    private val travelSectionsData = MutableLiveData<Pair<Int, List<DirectionDetails>>>()
    private val errorData = MutableLiveData<Int?>()

    private var directionJob: Job? = null
    /**
     * Shared by getDirectionList and getLineList, so a new request of either kind cancels the
     * older one.
     */
    private var job: Job? = null
    /**
     * Parent of all per-section loads; cancelling it stops every section request at once.
     */
    private var sectionJob: Job? = null

    val directions: MutableLiveData<List<DirectionDetails>>
        get() = directionsData

    val error: MutableLiveData<Int?>
        get() = errorData

    val lines: MutableLiveData<List<Line>>
        get() = linesData

    val networks: List<SpinnerInformation<Network>>
        get() = networkItems

    val travelSections: MutableLiveData<Pair<Int, List<DirectionDetails>>>
        get() = travelSectionsData

    private fun addTravelSection(
        travelSectionStopsBySection: MutableList<Pair<Int, List<DirectionDetails>>>,
        travelSectionStops: Pair<Int, List<DirectionDetails>>
    ) {
        // contains uses Pair equality, so a pair with the same id and an equal list is not added
        // twice, but it is still posted below.
        if (!travelSectionStopsBySection.contains(travelSectionStops)) {
            travelSectionStopsBySection.add(travelSectionStops)
        }
        travelSectionsData.postValue(travelSectionStops)
    }

    override fun onCleared() {
        super.onCleared()

        directionJob?.cancel()
        job?.cancel()
        sectionJob?.cancel()
    }

    /**
     * Stops the loads still running, as when the screen pauses.
     */
    fun stop() {
        directionJob?.cancel()
        job?.cancel()
        sectionJob?.cancel()
    }

    fun clearError() {
        // Posting null lets observers tell that no error is pending.
        errorData.postValue(null)
    }

    fun getDirectionList(
        lineId: Int,
        versionId: Int
    ) {
        job?.cancel()
        job = viewModelScope.launch(coroutineContextProvider.ioContext) {
            val directionListResult = lineConnector.getDirections(
                lineId.toLong(),
                versionId
            )
            // A request cancelled by stop or by a newer call must not overwrite data that was
            // posted later.
            if (isActive) {
                when (directionListResult) {
                    is Result2.Success -> directionsData.postValue(directionListResult.data)
                    is Result2.Error -> errorData.postValue(directionListResult.errorCode.resId)
                    else -> {}
                }
            }
        }
    }

    fun getDirectionListByTravelSection(
        lineId: Int,
        versionId: Int,
        travelSectionId: Int,
        travelSectionStopsBySection: MutableList<Pair<Int, List<DirectionDetails>>>
    ) {
        // Reuses the parent while it is active, otherwise makes a new child of the view model's
        // job. For example, three calls in a row share one parent, and the first call after stop
        // creates a fresh one.
        val sectionParent = sectionJob?.takeIf { it.isActive }
            ?: SupervisorJob(viewModelScope.coroutineContext[Job]).also { sectionJob = it }
        // The child job is not stored; it can only be cancelled through sectionParent or the
        // scope.
        viewModelScope.launch(coroutineContextProvider.ioContext + sectionParent) {
            val directionListResult = lineConnector.getDirections(lineId.toLong(), versionId)

            if (isActive) {
                when (directionListResult) {
                    is Result2.Success -> addTravelSection(
                        travelSectionStopsBySection,
                        Pair(travelSectionId, directionListResult.data)
                    )
                    is Result2.Error -> errorData.postValue(directionListResult.errorCode.resId)
                    else -> {}
                }
            }
        }
    }

    fun getLineList(networkId: Int, versionId: Int) {
        job?.cancel()
        job = viewModelScope.launch(coroutineContextProvider.ioContext) {
            // The network id is passed as the stop argument of getLinesByStop.
            val lineListResult = lineConnector.getLinesByStop(networkId.toLong(), versionId)
            if (isActive) {
                when (lineListResult) {
                    is Result2.Success -> linesData.postValue(lineListResult.data)
                    is Result2.Error -> errorData.postValue(lineListResult.errorCode.resId)
                    else -> {}
                }
            }
        }
    }

    // The last network matching the id wins; otherwise the default value is returned
    fun findVersionId(networkId: Int, networkList: List<Network>?): Int = networkList?.fold(Int.defaultValue()) { accu, elem ->
        if (elem.id == networkId) elem.versionId else accu
    } ?: Int.defaultValue()

    fun setError(value: Int) {
        // postValue lets this be called from any thread.
        errorData.postValue(value)
    }
}
