/*
 * Converts autocomplete and place responses into stop-place models; the two list methods accept a
 * nullable list whose entries may themselves be null, and still return a non-null list.
 */
package converter

import app.transit.model.AutoCompleteResponseData
import app.transit.model.GooglePlacesResponseData
import app.transit.model.StopPlaceResponseData
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.domain.model.StopPlaceAutoComplete

interface StopPlaceMapper {
    fun toAutoCompletes(ldmPointsOfInterest: List<AutoCompleteResponseData?>?): List<StopPlaceAutoComplete>

    fun toArrivals(ldmPointsOfInterest: List<AutoCompleteResponseData?>?): List<StartArrivalItem>

    fun toStopPlace(googlePlacesResponse: StopPlaceResponseData?): StopPlace

    /**
     * Has no return value and accepts null for both arguments.
     */
    fun attachArrival(googlePlacesResponse: GooglePlacesResponseData?, startArrivalItem: StartArrivalItem?)
}
