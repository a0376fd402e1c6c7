/*
 * Backs the start and arrival address autocomplete of an itinerary screen. At construction it asks
 * the stop-place service for a count, kept in mVersion and passed with every later search.
 * Searches and the lookup of GOOGLE_PLACES selections run as coroutines in viewModelScope on the
 * provider's IO context, and results go back through LiveData with postValue. Each new search
 * cancels the previous one, and each new selection cancels the pending one, so only the newest
 * result is published. Items of other types are published at once with value, which means those
 * methods must be called on the main thread.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.RecentAddress
import app.model.Result2
import repository.RecentAddressRepository
import app.transit.StopPlaceService
import logger.Logger
import app.util.SingleLiveEvent
import com.orange.oab.smirt.domain.model.AutoCompleteField
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date

class ItineraryAutoCompleteViewModel(
    private val mAutoCompleteConnector: StopPlaceService,
    private val mRecentAddressRepository: RecentAddressRepository,
    private val mCoroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    // -------------------------------------------------------------------------
    // MutableLiveData
    // -------------------------------------------------------------------------
    // Start and Arrival
    val autoCompleteResults = SingleLiveEvent<List<StartArrivalItem>>()
    /**
     * Holds the resId of the last Result2.Error returned by a search or by either selection
     * lookup; StringError results are only logged and never reach this field.
     */
    val errorResId = MutableLiveData<Int>()
    /**
     * Starts as false; the search job and the active-search selection job set it true when they
     * begin and false after their result is handled, while the favorite path never touches it.
     */
    val loading = MutableLiveData<Boolean>(false)

    /**
     * Set by autoCompleteItemSelected only when the field is START; arrivalItem is its ARRIVAL
     * counterpart.
     */
    val startItem = SingleLiveEvent<StartArrivalItem>()
    val arrivalItem = SingleLiveEvent<StartArrivalItem>()

    /**
     * Written only by the favorite path, either directly or after the GOOGLE_PLACES lookup.
     */
    val selectedItem = MutableLiveData<StartArrivalItem>()

    /**
     * Only written through setEnabled; this class never reads it.
     */
    val enabled = MutableLiveData<Boolean>()

    // -------------------------------------------------------------------------
    // Props
    // -------------------------------------------------------------------------

    var autoCompleteField: AutoCompleteField? = null
    /**
     * Stays null until countStopPlaces succeeds, so searches started earlier pass null to
     * getStartArrivals.
     */
    var mVersion: Int? = null

    // -------------------------------------------------------------------------
    // Coroutine Jobs
    // -------------------------------------------------------------------------

    // This holds the currently executing search job
    private var autoCompleteJob: Job? = null
    /**
     * Shared by both selection methods, so starting a selection through either one cancels a
     * pending lookup started by the other.
     */
    private var itemSelectedJob: Job? = null
    /**
     * Not cancelled in onCleared, but viewModelScope cancels all of its jobs when the model is
     * cleared.
     */
    private var versionJob: Job? = null

    // -------------------------------------------------------------------------
    // Init
    // -------------------------------------------------------------------------

    init {
        // Nothing waits for this job, so the first searches may run before mVersion is set.
        getVersion()
    }

    // -------------------------------------------------------------------------
    // Version
    // -------------------------------------------------------------------------

    private fun getVersion() {
        versionJob?.cancel()
        versionJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            val result = mAutoCompleteConnector.countStopPlaces()
            // If the job was cancelled while the count was being fetched, the result is dropped;
            // an Error result is only logged as its resId, and other result types are ignored.
            if (isActive) {
                when (result) {
                    is Result2.Success -> mVersion = result.data
                    is Result2.Error -> Logger.log(result.errorCode.resId.toString())
                    else -> {}
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // onCleared
    // -------------------------------------------------------------------------

    override fun onCleared() {
        super.onCleared()
        autoCompleteJob?.cancel()
        itemSelectedJob?.cancel()
    }

    // -------------------------------------------------------------------------
    // autoCompleteFavoriteItemSelected
    // -------------------------------------------------------------------------

    fun autoCompleteFavoriteItemSelected(startArrivalItem: StartArrivalItem) {
        // this section is used only for favorite
        if (startArrivalItem.itemType != StartArrivalItemType.GOOGLE_PLACES) {
            // Non-GOOGLE_PLACES favorites are published unchanged and synchronously, and any
            // lookup still pending from an earlier selection keeps running.
            selectedItem.value = startArrivalItem
            return
        }

        itemSelectedJob?.cancel()
        itemSelectedJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            // A GOOGLE_PLACES item is replaced by the item returned from updateStartArrival before
            // it is published.
            val result = mAutoCompleteConnector.updateStartArrival(startArrivalItem)
            // check if coroutine is still active
            if (isActive) {
                when (result) {
                    is Result2.Success -> selectedItem.postValue(result.data)
                    is Result2.Error -> errorResId.postValue(result.errorCode.resId)
                    is Result2.StringError -> Logger.log(result.message)
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // autoCompleteFor
    // -------------------------------------------------------------------------

    fun autoCompleteFor(searchStr: String) {
        autoCompleteJob?.cancel()
        // An empty query clears the list at once, but the search below still runs with the empty
        // string, and a successful result replaces the empty list.
        if (searchStr.isEmpty()) {
            autoCompleteResults.value = listOf()
        }

        autoCompleteJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            loading.postValue(true)

            // mVersion is read when the job runs, so a count that arrives later only affects later
            // searches.
            val result = mAutoCompleteConnector.getStartArrivals(searchStr, mVersion)

            // Results from a search that a newer keystroke has cancelled are discarded here.
            if (isActive) {
                when (result) {
                    is Result2.Success -> autoCompleteResults.postValue(result.data)
                    is Result2.Error -> errorResId.postValue(result.errorCode.resId)
                    is Result2.StringError -> Logger.log(result.toString())
                }
            }

            // Clears the spinner after a Success, Error or StringError alike.
            loading.postValue(false)
        }
    }

    // -------------------------------------------------------------------------
    // autoCompleteItemSelected
    // -------------------------------------------------------------------------

    fun autoCompleteItemSelected(
        startArrivalItem: StartArrivalItem,
        autoCompleteField: AutoCompleteField
    ) {
        // this section is used only for active search
        if (startArrivalItem.itemType != StartArrivalItemType.GOOGLE_PLACES) {
            // A field other than START or ARRIVAL publishes nothing and launches no lookup.
            if (autoCompleteField == AutoCompleteField.START) {
                startItem.value = startArrivalItem
            } else if (autoCompleteField == AutoCompleteField.ARRIVAL) {
                arrivalItem.value = startArrivalItem
            }

            return
        }

        itemSelectedJob?.cancel()
        // Same lookup as the favorite path, but the result goes to startItem or arrivalItem
        // according to the field captured when the call was made.
        itemSelectedJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            loading.postValue(true)

            val result = mAutoCompleteConnector.updateStartArrival(startArrivalItem)
            if (isActive) {
                when (result) {
                    is Result2.Success -> when (autoCompleteField) {
                        AutoCompleteField.START -> {
                            startItem.postValue(result.data)
                        }
                        AutoCompleteField.ARRIVAL -> {
                            arrivalItem.postValue(result.data)
                        }
                    }
                    is Result2.Error -> errorResId.postValue(result.errorCode.resId)
                    is Result2.StringError -> Logger.log(result.message)
                }
            }

            loading.postValue(false)
        }
    }

    // -------------------------------------------------------------------------
    // cancelAutoComplete
    // -------------------------------------------------------------------------

    fun cancelAutoComplete() {
        // Cancels only the search job; a pending selection lookup keeps running.
        autoCompleteJob?.cancel()
    }

    // -------------------------------------------------------------------------
    // View State setters
    // -------------------------------------------------------------------------

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }

    // -------------------------------------------------------------------------
    // Split chars
    // -------------------------------------------------------------------------

    fun splitChars(value: String): List<String> {
        // Splits the string into one-element strings by UTF-16 code unit, for example "abc" gives
        // ["a", "b", "c"] and "" gives an empty list.
        val outputList: MutableList<String> = ArrayList()
        for (i in value.indices) {
            outputList.add(
                if (i < value.length) {
                    value.subSequence(i, i + 1).toString()
                } else {
                    value.drop(i)
                }
            )
        }
        return outputList
    }

    // save an item to the recent addresses DB, except the current position
    fun saveRecentAddress(mArrivalItem: StartArrivalItem) {
        // Each saved record is stamped with the current time; the repository call runs on the
        // caller's thread, since no coroutine is launched here.
        if (mArrivalItem.itemType != StartArrivalItemType.MY_POSITION) {
            // save the most recent items to the database
            mRecentAddressRepository.addRecentAddress(
                RecentAddress(
                    mArrivalItem.searchId,
                    mArrivalItem.itemType,
                    mArrivalItem.label,
                    Date(),
                    mArrivalItem.latitude,
                    mArrivalItem.longitude
                )
            )
        }
    }
}
