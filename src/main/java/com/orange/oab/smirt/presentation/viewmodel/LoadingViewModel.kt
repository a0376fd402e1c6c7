/*
 * Loads the travel catalogs from remote services into local repositories, then sets up a saved
 * user preference before telling observers that loading is complete. loadData runs the steps in
 * order on one IO coroutine: modalities, public profile IDs, profile details, the default walking
 * profile, networks, and finally restoring or creating the preference. Each step checks whether
 * the coroutine is still active after its suspending call, so a cancelled run stops writing to the
 * repositories. The modality and profile lists returned by the early steps feed the later ones.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import extensions.EMPTY
import logger.Logger
import app.model.ProfilePublic as ProfilePublicId
import app.model.Result2
import app.model.SpinnerInformation
import app.model.TravelUsage
import app.model.TripPreferences
import repository.ModalityRepository
import repository.NetworkRepository
import repository.PreferenceRepository
import repository.ProfileRepository
import repository.UserRepository
import app.transit.ModalityService
import app.transit.NetworkService
import app.transit.PreferenceService
import app.transit.SpeedModalityService
import app.util.MobilityMatcher
import coroutines.CoroutineContextProvider
import com.orange.oab.smirt.domain.model.PreferenceDurationType
import com.orange.oab.smirt.domain.model.PreferenceSpeedType
import com.orange.oab.smirt.domain.model.ProfilType
import com.orange.oab.smirt.domain.model.TransportModeFilter
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.TravelerProfile
import com.orange.oab.smirt.domain.model.UserPreference
import fr.passpass.application.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Most remote services are paired with a repository that caches their results. The repositories'
 * contents and loaded flags are what isPreferenceReady later reads.
 */
class LoadingViewModel(
    private val context: Context,
    private val modalityConnector: ModalityService,
    private val modalityRepository: ModalityRepository,
    private val modalityInfosConnector: SpeedModalityService,
    private val networkConnector: NetworkService,
    private val networkRepository: NetworkRepository,
    private val profileConnector: PreferenceService,
    private val profileRepository: ProfileRepository,
    private val preferenceRepository: PreferenceRepository,
    private val userRepository: UserRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : ViewModel() {

    /**
     * Set only to true, and only through postValue, because it is written from IO coroutines as
     * well as from the caller's thread.
     */
    val loadingComplete = MutableLiveData<Boolean>()
    /**
     * Kept so that a new loadData call can cancel a run that is still in progress before starting
     * another.
     */
    private var loadDataJob: Job? = null
    /**
     * Tracked apart from loadDataJob, because saveWalkProfile starts its own coroutine rather than
     * running inside the load job.
     */
    private var saveProfileJob: Job? = null

    /**
     * Returns the same instance as loadingComplete, so observers of either one see the same
     * updates.
     */
    fun getLoadingCompleteState(): MutableLiveData<Boolean> = loadingComplete

    /**
     * True only when modalities, profiles and networks are all stored and a saved preference has
     * at least one transport mode filter. A missing preference or a null filter list makes the
     * comparison with true fail, so the result is false.
     */
    fun isPreferenceReady(): Boolean {
        val pref = preferenceRepository.getPreference()
        return modalityRepository.hasModalities()
                && profileRepository.hasProfiles()
                && networkRepository.hasNetworks()
                && pref?.transportModeFilters?.isNotEmpty() == true
    }

    /**
     * When needsSearch is false, nothing is fetched and completion is posted at once.
     */
    fun loadData(needsSearch: Boolean) {
        if (!needsSearch) {
            loadingComplete.postValue(true)
            return
        }

        // Cancelling first means an earlier run sees isActive as false at its next check and stops
        // writing.
        loadDataJob?.cancel()
        loadDataJob = viewModelScope.launch(coroutineContextProvider.ioContext) {

            // Order matters: the modality list and profile details are passed to saveWalkProfile
            // and restorePreference. Profile IDs must be fetched before their details can be
            // requested.
            val modalities = loadModalities(this)
            val profileIds = getProfilePublic(this)
            val profileDetails = getProfileDetails(this, profileIds)

            // This only launches a separate coroutine. loadData goes on to the network and
            // preference steps without waiting for the profile save to finish.
            saveWalkProfile(buildDefaultPreference(), profileDetails, modalities)

            getNetworkList(this)
            restorePreference(this, modalities, profileDetails)

            // Posted even when service calls failed, because failed steps return empty lists
            // instead of throwing.
            loadingComplete.postValue(true)
        }
    }

    /**
     * Makes two requests. The default modality list is saved and returned. The list from
     * getModalities(true) is stored separately, and the repository is marked as loaded only when
     * that second call succeeds. If the job is cancelled at any check, the result is an empty list
     * even when the first list was already saved.
     */
    private suspend fun loadModalities(scope: CoroutineScope): List<TravelUsage> {
        var currentUsageList: List<TravelUsage> = emptyList()

        val filteredModalitiesResponse = modalityConnector.getModalities()

        if (!scope.isActive) return emptyList()

        if (filteredModalitiesResponse is Result2.Success) {
            modalityRepository.saveModalities(filteredModalitiesResponse.data)
            currentUsageList = filteredModalitiesResponse.data
        }

        if (!scope.isActive) return emptyList()

        val allModalitiesResponse = modalityConnector.getModalities(true)

        if (!scope.isActive) return emptyList()

        if (allModalitiesResponse is Result2.Success) {
            modalityRepository.storeModalities(allModalitiesResponse.data, true)
            modalityRepository.setLoaded(true)
        }
        return currentUsageList
    }

    /**
     * A failed response and a cancelled job both give an empty list, which sends getProfileDetails
     * down its fallback path.
     */
    private suspend fun getProfilePublic(scope: CoroutineScope): List<ProfilePublicId> {
        val response = profileConnector.getAlerts()
        if (scope.isActive && response is Result2.Success) {
            return response.data
        }
        return emptyList()
    }

    private suspend fun getProfileDetails(
        scope: CoroutineScope,
        profileIds: List<ProfilePublicId>
    ): List<TripPreferences> {

        // When there are no IDs, the profiles already stored in the repository are returned
        // instead, and the repository is still marked as loaded.
        if (profileIds.isEmpty()) {
            profileRepository.setLoaded(true)
            return profileRepository.getProfiles()
        }

        // Details are requested one ID at a time, in sequence. Failed requests, and requests
        // finished after cancellation, are dropped, so the list can be shorter than profileIds.
        // For example, with 3 IDs and one failure, 2 profiles are saved.
        val profileDetailsList = profileIds.mapNotNull {
            val response = profileConnector.getStopDetail(it.profileId)
            if (scope.isActive && response is Result2.Success) {
                response.data
            } else {
                null
            }
        }

        // A cancelled run returns before saving, so a partial list never replaces the stored
        // profiles.
        if (!scope.isActive) return emptyList()

        profileRepository.saveProfiles(profileDetailsList)
        profileRepository.setLoaded(true)
        return profileDetailsList
    }

    private suspend fun getNetworkList(scope: CoroutineScope) {
        val networksResponse = networkConnector.getNetworks()
        if (!scope.isActive) return
        if (networksResponse is Result2.Success) {
            networkRepository.saveNetworks(networksResponse.data)
        }
        // The repository is marked as loaded even when the request failed. Only cancellation skips
        // this line.
        networkRepository.setLoaded(true)
    }

    /**
     * Keeps a matching existing preference, or builds one from the first accessible profile. It
     * also records whether that profile involves a car.
     */
    private fun restorePreference(
        scope: CoroutineScope,
        usageList: List<TravelUsage>,
        profiles: List<TripPreferences>
    ) {
        val existingPref = preferenceRepository.getPreference()

        if (!scope.isActive) return

        // The existing preference is saved again unchanged only when its traveler profile has a
        // travelerCount of 2176 and it has transport mode filters. The cast assumes the spinner
        // value holds a TravelerProfile.
        if (existingPref != null
            && (existingPref.travelerProfile.value as TravelerProfile).travelerCount == 2176
            && existingPref.transportModeFilters.isNotEmpty()) {

            preferenceRepository.savePreference(existingPref)
            return
        }

        // If no profile is accessible, neither the preference nor the car flag is changed.
        val defaultProfile = profiles.firstOrNull { it.isAccessible }

        if (defaultProfile != null) {
            // An existing preference that failed the check above is not overwritten. Only the car
            // flag is updated for it.
            if (existingPref == null) {
                savePreferenceFromProfile(defaultProfile, usageList)
            }

            userRepository.setCarSelected(isCarSelected(defaultProfile, usageList))
        }
    }

    /**
     * Each outbound option's second value is matched to the first usage with the same order. Only
     * car and self-service car filter types are kept, so any match gives true. For example, an
     * option (x, 3) with a usage of order 3 of type VOITURE gives true. No options, or no matching
     * usages, gives false.
     */
    private fun isCarSelected(profile: TripPreferences, usageList: List<TravelUsage>): Boolean {
        val allPrefs = profile.outboundOptions.mapNotNull { option ->
            usageList.firstOrNull { it.order == option.second }?.let { usage ->
                if (usage.filterType == TravelPrefFilterType.VOITURE
                    || usage.filterType == TravelPrefFilterType.VOITURE_LIBRE_SERVICE
                ) {
                    usage.filterType
                } else {
                    null
                }
            }
        }

        return allPrefs.firstOrNull()?.let {
            it == TravelPrefFilterType.VOITURE
                    || it == TravelPrefFilterType.VOITURE_LIBRE_SERVICE
        } ?: false
    }

    /**
     * The transport mode filters come from pairing the profile's outbound options with the
     * modality list. The traveler count is the profile's passengerCount. Start and end modes use
     * an empty TransportModeFilter, with ten-minute durations and normal speed.
     */
    private fun savePreferenceFromProfile(selected: TripPreferences, modalityFilterList: List<TravelUsage>) {
        preferenceRepository.savePreference(
            UserPreference(
                transportModeFilters = MobilityMatcher.pairMobilitiesWithModalities(
                    selected.outboundOptions,
                    modalityFilterList
                ),
                tripPreference = SpinnerInformation(
                    title = context.getString(selected.preference.label),
                    message =
                        context.getString(selected.preference.contentDescriptionLabel),
                    value = selected.preference
                ),
                travelerProfile = SpinnerInformation(
                    title = selected.label,
                    message = selected.label,
                    value = TravelerProfile(travelerCount = selected.passengerCount)
                ),
                transportModeStart = SpinnerInformation(
                    title = context.getString(R.string.msg_spinner_no_pref),
                    message = context.getString(R.string.msg_spinner_no_pref),
                    value = TransportModeFilter()
                ),
                maximumDurationStart = SpinnerInformation(
                    title = context.getString(R.string.msg_spinner_min, 10),
                    message =
                        context.getString(R.string.content_description_min, 10),
                    value = PreferenceDurationType.TEN
                ),
                transportModeEnd = SpinnerInformation(
                    title = context.getString(R.string.msg_spinner_no_pref),
                    message = context.getString(R.string.msg_spinner_no_pref),
                    value = TransportModeFilter()
                ),
                maximumDurationEnd = SpinnerInformation(
                    title = context.getString(R.string.msg_spinner_min, 10),
                    message =
                        context.getString(R.string.content_description_min, 10),
                    value = PreferenceDurationType.TEN
                ),
                movementSpeed = SpinnerInformation(
                    title = context.getString(R.string.msg_spinner_normal),
                    message = context.getString(R.string.msg_spinner_normal),
                    value = PreferenceSpeedType.NORMAL
                 ),
                maximumTransferByTrip = selected.minTransfers,
                raisonableTransferWaitingTime = selected.maxTransfers,
            )
        )
    }

    /**
     * Builds a walk-only preference with a custom traveler profile whose travelerCount is -1.
     * Durations are set to FIFTY_FIVE, with 5 for maximumTransferByTrip and 3600 for the waiting
     * time. loadData sends this preference to saveWalkProfile.
     */
    fun buildDefaultPreference(): UserPreference {
        return UserPreference(
            transportModeFilters =
                listOf(TransportModeFilter(1 , TravelPrefFilterType.WALK)),
            travelerProfile =
                SpinnerInformation(
                    title = context.getString(R.string.msg_spinner_profil_custom),
                    message = context.getString(R.string.msg_spinner_profil_custom),
                    value = TravelerProfile(travelerCount = -1,
                        profilType = ProfilType.CUSTOM)
            ),
            movementSpeed =
                SpinnerInformation(
                    title = context.getString(R.string.msg_spinner_normal),
                    message = context.getString(R.string.msg_spinner_normal),
                    value = PreferenceSpeedType.NORMAL
                ),
            transportModeStart =
                SpinnerInformation(
                    title = context.getString(R.string.label_web_service_modality_pieton),
                    message = context.getString(R.string.label_web_service_modality_pieton),
                    value = TransportModeFilter(1, TravelPrefFilterType.WALK)
                ),
            transportModeEnd =
                SpinnerInformation(
                    title = context.getString(R.string.label_web_service_modality_pieton),
                    message = context.getString(R.string.label_web_service_modality_pieton),
                    value = TransportModeFilter(1, TravelPrefFilterType.WALK)
                ),
            maximumDurationStart =
                SpinnerInformation(
                    title = String.EMPTY,
                    message = String.EMPTY,
                    value = PreferenceDurationType.FIFTY_FIVE
                ),
            maximumDurationEnd =
                SpinnerInformation(
                    title = String.EMPTY,
                    message = String.EMPTY,
                    value = PreferenceDurationType.FIFTY_FIVE
                ),
            maximumTransferByTrip = 5,
            raisonableTransferWaitingTime = 3600,
        )
    }

    /**
     * Needs the speed modalities before saving, because the service's savePreference takes them
     * along with the modality list.
     */
    fun saveWalkProfile(
        userPreference: UserPreference,
        profileDetailsList: List<TripPreferences>,
        modalityUsageList: List<TravelUsage>
    ) {
        saveProfileJob?.cancel()
        saveProfileJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            val speedModalitiesResponse = modalityInfosConnector.getSpeedModalities()

            if (!isActive) return@launch
            // When the speed modalities cannot be fetched, a message is logged and nothing is
            // saved. The selected profile is left as it was.
            if (speedModalitiesResponse !is Result2.Success) {
                Logger.log("Could not get Speed modalities info")
                return@launch
            }

            val response = profileConnector
                .savePreference(userPreference, modalityUsageList, speedModalitiesResponse.data)
                if (!isActive) return@launch
                if (response is Result2.Success) {
                    // On success, the response data is converted to an Int and stored as the
                    // selected profile.
                    profileRepository.setSelectedProfile(response.data.toInt())
                } else {
                    // On failure, the fallback is a profile whose label equals this fixed text.
                    // Every match is applied in turn, so with duplicate labels the last one wins.
                    // With no match, the selection is left unchanged.
                    for (item: TripPreferences in profileDetailsList) {
                        if (item.label == "Modes doux privil\u00e9gi\u00e9s") {
                            profileRepository.setSelectedProfile(item.passengerCount)
                        }
                    }
                }
        }
    }

    /**
     * Cancelling here stops the load run. Coroutines launched in viewModelScope are also cancelled
     * when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        loadDataJob?.cancel()
    }
}
