/*
 * Fetches details, a line list, per-line stop times and a reverse-geocoded address from injected
 * services on an IO context, and publishes each result through LiveData. The stop-times step reads
 * the line list that getLdmDetailsLines posts to stopTimesLiveData, so the lines need to arrive
 * before loadStopTimesNow runs. Each launch keeps its Job so that a newer request or onCleared can
 * cancel it, and a cancelled coroutine checks isActive and drops its result. The enabled flag
 * stops all loading except reverse geocoding.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.LineDetails
import app.model.Result2
import app.model.SearchLocation
import app.model.StopTime
import app.transit.GeocodingService
import app.transit.TransitDataService
import com.google.android.gms.maps.model.LatLng
import com.orange.oab.smirt.domain.model.LdmDetails
import coroutines.CoroutineContextProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LdmDetailsViewModel(private val mMapMarkerConnector:        TransitDataService,
                          private val mReverseGeocodingConnector: GeocodingService,
                          private val mCoroutineContextProvider:  CoroutineContextProvider) : ViewModel()
{
    companion object

    var                lines                  = listOf<StopTime>()
    var                stopTimes              = listOf<LineDetails>()
    /**
     * Checked at the start of each loader except getReverseGeocodeAddress; false turns those calls
     * into no-ops.
     */
    var                enabled                = true

    val                ldmDetails             = MutableLiveData<LdmDetails?>()
    val                stopTimesLiveData      = MutableLiveData<List<LineDetails>>()
    val                linesLiveData          = MutableLiveData<List<StopTime>>()
    val                reverseGeocodeResult   = MutableLiveData<SearchLocation?>()

    val                detailsError           = MutableLiveData<Boolean>()
    val                timesError             = MutableLiveData<Boolean>()
    val                linesDone              = MutableLiveData<Boolean>()

    /**
     * Set to false when a new stop-times batch starts, and to true once every line in it has
     * replied or the line list is empty.
     */
    val                timesLoading           = MutableLiveData<Boolean>()
    val                geocodingLoading       = MutableLiveData<Boolean>()

    private var        detailsJob             : Job? = null
    private var        linesJob               : Job? = null

    private var        stopJob                : Job? = null
    private val        stopTimesJobs          = ArrayList<Job?>()

    private var        reverseGeocodeJob      : Job? = null

    /**
     * Counts the replies in the current stop-times batch and is read and changed only while
     * holding the stopTimesJobs lock.
     */
    private var        completedTimesCount    = 0

    /**
     * Cancelling here makes each running coroutine fail its isActive check, so no LiveData is
     * posted after the view model is cleared.
     */
    override fun onCleared()
    {
        linesJob        ?.cancel()
        detailsJob      ?.cancel()

        stopTimesJobs   .forEach { it?.cancel() }
        stopJob         ?.cancel()

        reverseGeocodeJob?.cancel()

        super.onCleared()
    }

    /**
     * Uses the lines held in stopTimesLiveData, ascending, limit 2, duration 2, from the current
     * time in the default time zone. When disabled it does nothing.
     */
    fun loadStopTimesNow() = if (enabled) getLdmDetailsTimesStop(stopTimesLiveData.value, "asc", 2, 2, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Calendar.getInstance().time)) else { }

    fun getLdmDetails(funcId: Long, version: Int)
    {
        if (!enabled) return

        detailsJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {

            val result = mMapMarkerConnector.getLdmDetails(funcId, version)
            // If the job was cancelled during the service call, the result is dropped.
            if (!isActive) return@launch

            // Result2 variants other than Success and Error are ignored.
            when(result)
            {
                is Result2.Success -> ldmDetails.postValue(result.data)
                is Result2.Error   -> detailsError.postValue(true)
                else -> {}
            }
        }
    }

    fun getLdmDetailsLines(funcId: Long, version: Int)
    {
        if (!enabled) return

        linesJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {

            val result = mMapMarkerConnector.getTrafficInfos(funcId, version)
            if (!isActive) return@launch

            when(result)
            {
                is Result2.Success ->
                {
                    // This list is what loadStopTimesNow later reads to request stop times line by
                    // line.
                    stopTimesLiveData.postValue(result.data)
                    linesDone              .postValue(true)
                }
                is Result2.Error ->
                {
                    detailsError      .postValue(true)
                }
                else -> {}
            }
        }
    }

    /**
     * A null list skips the reset and launches nothing, while a non-null list replaces the
     * previous batch.
     */
    private fun getLdmDetailsTimesStop(lines: List<LineDetails>?, sortDir: String, limit: Int, duration: Int, searchDate: String)
    {
        if (!enabled) return

        if (lines != null)
        {
            synchronized(stopTimesJobs)
            {
                // The old jobs are cancelled while holding the lock, so none of them can increment
                // the counter after it is reset.
                stopTimesJobs.forEach { it?.cancel() }
                stopTimesJobs.clear()
                completedTimesCount = 0
            }
            timesLoading.postValue(false)
            // With no lines, no reply would ever reach the count, so completion is signalled at
            // once.
            if (lines.isEmpty())
            {
                timesLoading.postValue(true)
                return
            }
        }

        lines?.forEach { line ->
            stopTimesJobs.add(
                viewModelScope.launch(mCoroutineContextProvider.ioContext) {

                    val result = mMapMarkerConnector.getVehicles(line.funcId, line.stopId.toLong(), sortDir, limit, duration, searchDate)

                    if (!isActive) return@launch

                    // Loading ends once every line's request has come back
                    synchronized(stopTimesJobs)
                    {
                        // Checked again inside the lock because a newer batch may have cancelled
                        // this job while it waited for the lock.
                        if (!isActive) return@launch
                        // The counter rises for Error replies as well, since counting happens
                        // before the result is examined.
                        completedTimesCount++

                        if (completedTimesCount == lines.size)
                        {
                            completedTimesCount = 0
                            timesLoading        .postValue(true)
                        }
                    }

                    // Each successful reply is set on the main thread, so the observer gets every
                    // line's reply (postValue keeps only the last of replies arriving together).
                    when (result)
                    {

                        is Result2.Success -> withContext(mCoroutineContextProvider.mainContext) { linesLiveData.value = result.data }
                        is Result2.Error   -> { timesError    .postValue(true) }
                        else -> {}
                    }
                }
            )
        }
    }

    fun getReverseGeocodeAddress(latLng: LatLng)
    {
        // Only the latest coordinates can post a result, because the earlier lookup is cancelled
        // first.
        reverseGeocodeJob?.cancel()
        geocodingLoading.   postValue(true)

        reverseGeocodeJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {

            val result = mReverseGeocodingConnector.reverseGeocode(latLng.latitude, latLng.longitude)
            if (!isActive) return@launch

            when (result)
            {
                is Result2.Success -> reverseGeocodeResult.postValue(result.data)

                is Result2.Error ->
                {
                }
                else -> {}
            }
            // Reached after both Success and Error. A cancelled lookup returns earlier and leaves
            // the flag to the newer call, which has already set it to true.
            geocodingLoading.postValue(false)
        }
    }
}
