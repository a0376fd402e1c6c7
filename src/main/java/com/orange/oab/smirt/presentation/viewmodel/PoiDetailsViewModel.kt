/*
 * Fetches point details by id and version and reverse-geocodes a LatLng on the IO context supplied
 * by the provider, then publishes the results to observers through LiveData.
 * getReverseGeocodeAddress cancels its earlier lookup, raises a loading flag, then posts the
 * location and lowers the flag; getDetailsPoi posts either details or an error flag.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.PoiDetails
import app.model.Result2
import app.model.SearchLocation
import app.transit.GeocodingService
import app.transit.TransitDataService
import com.google.android.gms.maps.model.LatLng
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PoiDetailsViewModel(
        private val mMapMarkerConnector: TransitDataService,
        private val mReverseGeocodingConnector: GeocodingService,
        private val mCoroutineContextProvider: CoroutineContextProvider

) : ViewModel() {
    private lateinit var detailsJob: Job
    private lateinit var pendingJob: Job
    private lateinit var reverseGeocodeJob: Job
    val poiDetailsLiveData = MutableLiveData<PoiDetails>()
    val searchLocationLiveData = MutableLiveData<SearchLocation>()
    val detailsErrorLiveData = MutableLiveData<Boolean>()
    val reverseGeocodeLoadingLiveData = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // Each job is lateinit, so reading it before assignment would throw; the checks skip jobs
        // that were never started.
        if (::detailsJob.isInitialized) detailsJob.cancel()
        if (::pendingJob.isInitialized) pendingJob.cancel()
        if (::reverseGeocodeJob.isInitialized) reverseGeocodeJob.cancel()
    }

    fun getDetailsPoi(funcId: Long, version: Int) {
        detailsJob = viewModelScope.launch(mCoroutineContextProvider.ioContext){
            val result = mMapMarkerConnector.getStopSchedule(funcId, version)

            // Drops the result if the job was cancelled while the call ran, e.g. by onCleared.
            if(isActive){
                when (result){
                    is Result2.Success -> poiDetailsLiveData.postValue(result.data)

                    is Result2.Error -> detailsErrorLiveData.postValue(true)
                    else -> {}
                }
            }
        }
    }

    fun getReverseGeocodeAddress(latLng: LatLng) {
        // Cancelling the earlier lookup keeps an older, slower reply from overwriting the address
        // for a newer LatLng.
        if (::reverseGeocodeJob.isInitialized) {
            reverseGeocodeJob.cancel()
        }

        // Set synchronously with value, so this must run on the main thread; the coroutine uses
        // postValue instead.
        reverseGeocodeLoadingLiveData.value = true

        reverseGeocodeJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            val result = mReverseGeocodingConnector.reverseGeocode(latLng.latitude, latLng.longitude
            )

            if (isActive) {
                when (result) {
                    is Result2.Success -> searchLocationLiveData.postValue(result.data)
                    is Result2.Error -> Unit
                    else -> {}
                }
                // Cleared after both success and error, but skipped when cancelled, since the
                // newer call has already set it to true.
                reverseGeocodeLoadingLiveData.postValue(false)
            }
        }

    }

}
