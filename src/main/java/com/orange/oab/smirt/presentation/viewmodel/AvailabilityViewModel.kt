/*
 * Fetches real-time availability for a version and funcId on the IO context and publishes
 * successful results through an observable LiveData. Each new request cancels the job still in
 * flight, so normally only the latest request can post a value.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.transit.AvailabilityService
import com.orange.oab.smirt.domain.model.RealTimeAvailability
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AvailabilityViewModel(
        private val realTimeAvailabilityConnector: AvailabilityService,
        private val coroutineContextProvider: CoroutineContextProvider) : ViewModel() {

    val availabilities = MutableLiveData<RealTimeAvailability>()
    private var availabilityJob: Job? = null

    fun getAvailabilities(version: Int, funcId: Long){
        availabilityJob?.cancel()
        availabilityJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            // Errors and any other result are dropped silently, so observers keep the last
            // successful value.
            realTimeAvailabilityConnector.getRealTimeAvailability(version, funcId).let {
                when (it) {
                    is Result2.Success -> availabilities.postValue(it.data)
                    else -> {}
                }
            }
        }
    }
}
