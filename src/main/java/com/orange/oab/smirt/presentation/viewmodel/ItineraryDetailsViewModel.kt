/*
 * Tracks which leg of an itinerary applies now and publishes that state through LiveData.
 * selectSection compares section start and arrival dates with the clock, sets a message resource
 * for the early and late cases, and starts a polling coroutine that reads the shared
 * selectedSection every UPDATE_PERIOD. The coroutine posts the milliseconds left while the section
 * runs and posts finished once it has ended. Network loading runs as a separate job, and onCleared
 * cancels both jobs.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.domain.model.TravelSection
import coroutines.CoroutineContextProvider
import fr.passpass.application.android.R
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import repository.NetworkRepository

class ItineraryDetailsViewModel(
    private val mNetworkRepository: NetworkRepository,
    private val mCoroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    val networks = MutableLiveData<List<Network>>()
    val finished = MutableLiveData<Boolean>()
    val remainingTime = MutableLiveData<Long>()
    val messageResId = MutableLiveData<Int>()

    private var networkJob: Job? = null
    private var timerJob: Job? = null
    private var selectedSection: TravelSection? = null
    /**
     * True only when selectSection found a section in progress; isCurrentSection needs this as
     * well as a matching id.
     */
    private var sectionMatched: Boolean = false

    private fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            // Stops after one more period once the selected section has started
            var running = true
            do {
                val currentTime = Calendar.getInstance()
                if (isActive) {
                    when {
                        selectedSection?.startDate?.before(currentTime.time) == true
                        && selectedSection?.arrivalDate?.after(currentTime.time) == true -> {
                            // With arrival at 12:30:00 and now at 12:20:00, this posts 600000.
                            remainingTime.postValue(selectedSection!!.arrivalDate.time - currentTime.timeInMillis)
                        }

                        // Reached only when the section is not in progress, so a start at or
                        // before now means it has ended. A section that has not started matches
                        // neither branch, and the loop keeps polling.
                        selectedSection?.startDate?.after(currentTime.time) == false -> {
                            running = false
                            finished.postValue(true)
                        }
                    }
                }
                delay(UPDATE_PERIOD)
            } while (isActive && running)
        }
    }

    override fun onCleared() {
        super.onCleared()
        networkJob?.cancel()
        timerJob?.cancel()
    }

    fun selectSection(travelSectionList: List<TravelSection>): TravelSection? {
        val currentTime = Calendar.getInstance()

        // Only the first section is checked here; if it has not started yet, it is chosen even
        // when later sections exist.
        travelSectionList.firstOrNull()
            ?.takeIf { it.startDate.after(currentTime.time) }
            ?.run {
                messageResId.value = R.string.msg_too_early
                selectedSection = this
                startTimer()
                return this
            }

        travelSectionList
            .firstOrNull { it.arrivalDate.after(currentTime.time) && it.startDate.before(currentTime.time) }
            ?.run {
                startTimer()
                sectionMatched = true
                selectedSection = this
                return this
            }

        // Falls back to the section with the latest arrival, which is chosen only when even that
        // arrival has passed.
        travelSectionList
            .maxByOrNull { it.arrivalDate.time }
            ?.run {
                if (arrivalDate.before(currentTime.time)) {
                    messageResId.value = when {
                        // A null selection means nothing was chosen earlier, so the trip was
                        // already over at the first check.
                        selectedSection == null -> R.string.msg_too_late
                        else -> R.string.msg_just_finish
                    }
                    sectionMatched = false
                    selectedSection = this
                    return this
                }
            }
        // Reached for an empty list, or when no section is current and the latest arrival is still
        // ahead.
        messageResId.value = R.string.error_step_by_step
        return null
    }

    fun isCurrentSection(section: TravelSection?): Boolean {
        return section?.travelSectionId == selectedSection?.travelSectionId && sectionMatched
    }

    fun loadNetworkList() {
        networkJob?.cancel()
        networkJob = viewModelScope.launch(mCoroutineContextProvider.ioContext) {
            networks.postValue(mNetworkRepository.getNetworks())
        }
    }

    fun getNextSection(travelSection: TravelSection, travelSectionList: List<TravelSection>): TravelSection? {
        // indexOf gives -1 for a section not in the list, so this returns the first section, while
        // getPreviousSection gets -2 and returns null.
        val index = travelSectionList.indexOf(travelSection) + 1
        return if (index in travelSectionList.indices) {
            travelSectionList[index]
        } else null
    }

    fun getPreviousSection(travelSection: TravelSection, travelSectionList: List<TravelSection>): TravelSection? {
        val index = travelSectionList.indexOf(travelSection) - 1
        return if (index in travelSectionList.indices) {
            travelSectionList[index]
        } else null
    }

    companion object {
        const val UPDATE_PERIOD = 10000L
    }
}
