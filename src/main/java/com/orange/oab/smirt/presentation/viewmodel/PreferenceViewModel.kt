/*
 * ViewModel behind a travel-preference and profile screen: it loads modalities, travel modalities,
 * profile details and the stored user preference, saves preferences, and sends a profile to a
 * remote service. Each background operation runs on the IO context under its own Job, which is
 * cancelled before a relaunch and again in onCleared. Background results reach observers through
 * postValue, while date and the non-pending profile id are set with value and so must be set from
 * the main thread.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.model.TravelUsage
import app.model.TripPreferences
import repository.ModalityRepository
import repository.PreferenceRepository
import repository.ProfileRepository
import app.transit.PreferenceService
import app.transit.SpeedModalityService
import coroutines.CoroutineContextProvider
import com.orange.oab.smirt.domain.model.UserPreference
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Date

class PreferenceViewModel(
    private val mPreferenceRepository: PreferenceRepository,
    private val mModalityRepository: ModalityRepository,
    private val mProfileRepository: ProfileRepository,
    private val mProfileConnector: PreferenceService,
    private val mModalityInfosConnector: SpeedModalityService,
    private val mCoroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * One Job per operation, so calling one operation again cancels only that operation's earlier
     * run.
     */
    private var savePreferencesJob: Job? = null
    private var loadUserPreferencesJob: Job? = null
    private var modalityJob: Job? = null
    private var profileJob: Job? = null
    private var postProfileJob: Job? = null

    /**
     * Only stored here; setEditable is the only way to change it from outside.
     */
    var isEditable: Boolean = true
        private set

    private val dateData = MutableLiveData<Date>()
    private val userPreferenceData = MutableLiveData<UserPreference>()
    private val profileDetailsData = MutableLiveData<List<TripPreferences>>()
    private val modalitiesData = MutableLiveData<List<TravelUsage>>()
    private val travelModalitiesData = MutableLiveData<List<TravelUsage>>()
    private val profileIdData = MutableLiveData<Int>()

    override fun onCleared() {
        super.onCleared()
        savePreferencesJob?.cancel()
        loadUserPreferencesJob?.cancel()
        modalityJob?.cancel()
        profileJob?.cancel()
        postProfileJob?.cancel()
    }
    fun loadUserPreferences() {
            // Cancelling the previous load keeps an older run from posting values after a newer
            // one has started.
            loadUserPreferencesJob?.cancel()
        // The four results are fetched one after another, so observers may receive them at
        // different moments rather than as one set.
        loadUserPreferencesJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            modalitiesData.postValue(mModalityRepository.getModalities())
            travelModalitiesData.postValue(mModalityRepository.getTravelModalities(true))
            profileDetailsData.postValue(mProfileRepository.getProfileDetails())
            userPreferenceData.postValue(mPreferenceRepository.getUserPreference())
        }
    }

    /**
     * Reads the current value synchronously; it is null until setDate has been called.
     */
    val date: Date?
    get() = dateData.value

    /**
     * A pending profile is sent to the service, while a non-pending one gives its id from the
     * given profileDetails right away.
     */
    fun postProfile(userPreference : UserPreference,travelModality :List<TravelUsage>,profileDetails :TripPreferences,isPending:Boolean){
        if(isPending){
            postProfileJob?.cancel()
            // fetch the speed modalities first, then send the profile together with them
            postProfileJob =  viewModelScope.launch(mCoroutineContextProvider.ioContext) {
                val result1 = mModalityInfosConnector.getSpeedModalities()
                // If a newer postProfile call or onCleared cancelled this job during the fetch, it
                // stops here instead of sending the profile.
                if(!isActive) return@launch
                if(result1 is Result2.Success){
                    val result = mProfileConnector.savePreference(userPreference,travelModality,result1.data)
                    if(!isActive) return@launch
                    // Any Result2 case other than Success or Error is ignored, and nothing is
                    // posted.
                    when(result){
                        is Result2.Success -> profileIdData.postValue(result.data)
                        is Result2.Error -> stepData.postValue(result.errorCode.resId)
                        else -> {}
                    }
                }else if(result1 is Result2.Error){
                    // When the speed modalities can't be fetched, the profile is not sent and the
                    // error's resource id goes to stepData.
                    stepData.postValue(result1.errorCode.resId)
                }
            }
        }else{
                // Uses setValue, not postValue, so this branch must run on the main thread.
                profileIdData.value = profileDetails.passengerCount
        }
    }

    fun setDate(date: Date) {
        dateData.value = date
    }
    fun setEditable(value: Boolean) {
        isEditable = value
    }

    /**
     * These expose the MutableLiveData objects themselves, so observers can also write to them.
     */
    val dateLiveData: MutableLiveData<Date> get() = dateData
    val stepLiveData: MutableLiveData<Int> get() = stepData
    val modalitiesLiveData: MutableLiveData<List<TravelUsage>> get() = modalitiesData
    val updateStatusLiveData: MutableLiveData<Boolean> get() = updateStatusData
    val profileIdLiveData: MutableLiveData<Int> get() = profileIdData
    val travelModalitiesLiveData: MutableLiveData<List<TravelUsage>> get() = travelModalitiesData

    private val stepData = MutableLiveData<Int>()
    private val saveStatusData = MutableLiveData<Boolean>()
    private val updateStatusData = MutableLiveData<Boolean>()

    val profileDetailsLiveData: MutableLiveData<List<TripPreferences>> get() = profileDetailsData
    val saveStatusLiveData: MutableLiveData<Boolean> get() = saveStatusData
    val userPreferenceLiveData: MutableLiveData<UserPreference> get() = userPreferenceData

    fun savePreferences(userPreference: UserPreference) {
        savePreferencesJob?.cancel()
        savePreferencesJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            mPreferenceRepository.save(userPreference)
            // Only posted after save returns normally; if save throws, saveStatusData keeps its
            // previous value.
            saveStatusData.postValue(true)
        }
    }


}
