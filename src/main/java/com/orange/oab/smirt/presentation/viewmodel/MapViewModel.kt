/*
 * Holds the state of a transit map screen as LiveData, and fetches map markers, reverse-geocoded
 * addresses and recent addresses on background coroutines. Marker and reverse-geocode requests
 * each keep one Job. A new request cancels the one in flight, and a result is posted only while
 * its coroutine is still active, so a cancelled request posts nothing. Both requests are skipped
 * while updates are disabled through setUpdatesEnabled, which also copies the flag into
 * bottomSheetUpdating. Selected map filters are expanded into classification and type strings from
 * Constants before the transit service is queried. Errors from either service are posted on
 * errorMessage as string resource ids.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.MapFilterType
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.presentation.Constants

import app.model.Place
import app.model.RecentAddress
import app.model.Result2
import app.model.SearchLocation

import app.util.LocationUtils
import app.util.SingleLiveEvent

import app.transit.GeocodingService
import app.transit.TransitDataService

import coroutines.CoroutineContextProvider

import fr.passpass.application.android.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import repository.FilterRepository
import repository.RecentAddressRepository

import java.util.Date

class MapViewModel (
    private val mMapMarkerConnector: TransitDataService,
    private val mFilterRepository: FilterRepository,
    private val mRecentAddressRepository: RecentAddressRepository,
    private val mReverseGeocodingConnector: GeocodingService,
    private val mCoroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Handles to the latest request of each kind, kept so that a new call or onCleared can cancel
     * the one still running; each is null until its first call.
     */
    private var nearestMarkersJob: Job? = null
    private var recentAddressesJob: Job? = null
    private var reverseGeocodeJob: Job? = null

    // Map Markers LiveData
    val mapMarkers = MutableLiveData<List<Place>>()
    // Error Message Info LiveData
    val errorMessage = SingleLiveEvent<Int>()
    // Recent Address values LiveData
    val recentAddresses = MutableLiveData<List<RecentAddress>>()
    // Reverse Geocoding result coming from the location connector LiveData
    val reverseGeocodedAddress = MutableLiveData<SearchLocation>()
    // Map center LiveData
    val mapCenter = MutableLiveData<LatLng>()
    val markerPosition = MutableLiveData<LatLng>()

    val selectedFavorite = MutableLiveData<Favorite>()
    val bottomSheetVisible = MutableLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()
    val bottomSheetExpanded = MutableLiveData<Boolean>()
    private val bottomSheetAnimating = MutableLiveData<Boolean>()
    val startItem =
        MutableLiveData<StartArrivalItem>()
    val arrivalItem =
        MutableLiveData<StartArrivalItem>()
    val bottomSheetUpdating = MutableLiveData<Boolean>()
    val startFromMyPosition = MutableLiveData<Boolean>()
    val startPositionEnabled = MutableLiveData<Boolean>()

    /**
     * Set while the user picks the start or the arrival on the map.
     */
    var selectingStartItem = false
    var selectingArrivalItem = false

    // Get list of map filters from repository
    fun getMapFilters() = mFilterRepository.getFilters()

    // State information variables
    var isCameraMoving = false
        /**
         * Both flags can be changed only through setCameraMoving and setLocationPermitted below.
         */
        private set
    var isLocationPermitted = false
        private set
    /**
     * Gate checked by loadNearestMapMarkers and reverseGeocodeAddress; loadRecentAddresses does
     * not check it. It starts as true.
     */
    private var updatesEnabled = true

    /**
     * Main method for requesting marker loading on the map
     */
    fun loadNearestMapMarkers(mapFilters: List<MapFilterType>, center: LatLng) {
        if (!updatesEnabled)
            return

        // The box is built around the center with the argument 1.0, and its top-left and
        // bottom-right corners bound the marker query.
        val latLonBox = LocationUtils.getBoundingBox(center, 1.0)

        // Cancel before relaunching so that only the newest request can post markers.
        nearestMarkersJob?.cancel()
        nearestMarkersJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            val classifications = ArrayList<String>()
            val types = ArrayList<String>()
            // The filter lists are filled inside the coroutine, so the expansion also runs on the
            // IO context.
            addFilterValues(mapFilters, classifications, types)
            val result = mMapMarkerConnector.getLocations(
                latLonBox.topLeftLatLng,
                latLonBox.bottomRightLatLng,
                classifications,
                types
            )
            // If not canceled
            if (isActive) {
                // Any Result2 case other than Success or Error posts nothing.
                when (result) {
                    is Result2.Success -> mapMarkers.postValue(result.data)
                    is Result2.Error -> errorMessage.postValue(result.errorCode.resId)
                    else -> {}
                }
            }
        }

    }

    fun reverseGeocodeAddress(latLng: LatLng) {
        if (!updatesEnabled)
            return
        // Same cancel-then-relaunch pattern as the marker request, so only the latest position's
        // address is posted.
        reverseGeocodeJob?.cancel()
        reverseGeocodeJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            val result = mReverseGeocodingConnector.reverseGeocode(
                latLng.latitude,
                latLng.longitude
            )
            // If not canceled
            if (isActive) {
                when (result) {
                    is Result2.Success -> reverseGeocodedAddress.postValue(result.data)
                    is Result2.Error -> errorMessage.postValue(result.errorCode.resId)
                    else -> {}
                }
            }
        }
    }

    fun loadRecentAddresses() {
        recentAddressesJob?.cancel()
        recentAddressesJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            // postValue is needed here because this code runs on the IO context, not the main
            // thread.
            recentAddresses.postValue(mRecentAddressRepository.getAll())
        }
    }

    fun setMarkerPosition(latLng: LatLng) {
        // Setting value directly requires the main thread, unlike the postValue calls used by the
        // background loaders.
        markerPosition.value = latLng
    }

    /**
     * A null argument stores null in the matching LiveData.
     */
    fun setStartAndArrivalItems(startArrivalItem: StartArrivalItem?, destinationArrivalItem: StartArrivalItem?) {
        startItem.value = startArrivalItem
        arrivalItem.value = destinationArrivalItem
    }

    /**
     * Adds all marker values of the map states given in 'mapFilters' inside 'filterClassifications' & 'types'
     */
    private fun addFilterValues(mapFilters: List<MapFilterType>, filterClassifications: MutableList<String>, types: MutableList<String>) {
        // No map filter selected case
        if (mapFilters.isEmpty()) {
            // Adding classifications filter values
            Constants.defaultMapFilters.values.forEach { classifications ->
                classifications.forEach {
                    // With no filter selected, every classification of every filter type is added,
                    // empty strings included, unlike in the selected case below.
                    filterClassifications.add(it)
                }
            }
            // Adding types filter values
            Constants.mapFilterStationTypes.values.forEach { types1 ->
                types1.forEach {
                    // As with classifications, all station types are added here without the
                    // emptiness check.
                    types.add(it)
                }
            }
        }
        else {
            // Selected map filters case
            mapFilters.forEach { type ->
                // Classifications filter values
                Constants.defaultMapFilters[type]?.forEach {
                    // Only selected types contribute, and a type missing from the map adds
                    // nothing. Empty strings are skipped, but duplicates shared by several types
                    // are kept because plain lists are used.
                    if (it.isNotEmpty())
                        filterClassifications.add(it)
                }
                // Types filter values
                Constants.mapFilterStationTypes[type]?.forEach {
                    if (it.isNotEmpty())
                        types.add(it)
                }
            }
        }
    }

    /**
     * Saves map filters to the repository
     */
    fun setMapFilters(mapFilters: List<MapFilterType>) = mFilterRepository.setFilters(mapFilters)

    fun setLocationPermitted(permitted: Boolean) {
        this.isLocationPermitted = permitted
    }

    fun setCameraMoving(moving: Boolean) {
        isCameraMoving = moving
    }

    fun setProgressVisible(visible: Boolean) {
        progressVisible.value = visible
    }

    fun setBottomSheetVisible(visible: Boolean) {
        bottomSheetVisible.value = visible
    }

    fun setMapCenter(latLng: LatLng) {
        mapCenter.value = latLng
    }

    fun setBottomSheetExpanded(expanded: Boolean) {
        bottomSheetExpanded.value = expanded
    }

    fun saveRecentAddress(mArrivalItem: StartArrivalItem) {
        // My position item type address will not be saved, this checking is for that purpose
        if (mArrivalItem.itemType != StartArrivalItemType.MY_POSITION) {
            // save is called directly on the caller's thread, and the entry is stamped with the
            // current time.
            mRecentAddressRepository.save(
                RecentAddress(
                    searchId = mArrivalItem.searchId,
                    itemType = mArrivalItem.itemType,
                    address = mArrivalItem.label, date = Date(),
                    latitude = mArrivalItem.latitude,
                    longitude = mArrivalItem.longitude
                ))
            // Reload so that recentAddresses includes the new entry; the reload coroutine starts
            // only after save has returned.
            loadRecentAddresses()
        }
    }

    /**
     * Runs the given block on the main context after a short delay
     */
    fun updateBottomSheet(block: () -> Unit) {
        // On the main context the block is deferred by at least 10 ms, and viewModelScope drops it
        // if the ViewModel is cleared first.
        viewModelScope.launch(mCoroutineContextProvider.mainContext) {
            delay(10)
            block.invoke()
        }
    }

    fun setUpdatesEnabled(enabled: Boolean) {
        updatesEnabled = enabled
        // Copies the flag for observers; because it sets value, this call must be made on the main
        // thread.
        bottomSheetUpdating.value = enabled
    }

    override fun onCleared() {
        // Cancels the three tracked requests so that none of them keeps running after the
        // ViewModel is cleared.
        super.onCleared()
        nearestMarkersJob?.cancel()
        recentAddressesJob?.cancel()
        reverseGeocodeJob?.cancel()
    }

    fun setBottomSheetAnimating(animating: Boolean) {
        // Set synchronously, so like the other setters it must be called on the main thread.
        bottomSheetAnimating.value = animating
    }

    fun setSelectedFavorite(favorite: Favorite) {
        selectedFavorite.value = favorite
    }

    fun showErrorMessage() {
        // Sends a fixed generic error resource as a single event; since it sets value, the caller
        // must be on the main thread.
        errorMessage.value = R.string.error_details
    }
}
