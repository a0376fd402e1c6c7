/*
 * Maps stop-place and autocomplete responses from the transit service into domain items for
 * choosing departure and arrival points. Results whose type is "GooglePlaces" are flagged
 * GOOGLE_PLACES and all others MOBILITY_POINT. attachArrival copies coordinates from a Google
 * Places response onto an existing item. A stop type code is matched against string resources to
 * pick a transport filter.
 */
package app.mapper

import android.content.res.Resources
import app.transit.model.AutoCompleteResponseData
import app.transit.model.AutoCompleteResponseEntity
import app.transit.model.GooglePlacesResponseData
import app.transit.model.StopPlaceResponseData
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.domain.model.StopPlaceAutoComplete
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import converter.StopPlaceMapper
import fr.passpass.application.android.R

class StopPlaceMapperImpl(private val resources: Resources) : StopPlaceMapper {

    /**
     * A null list gives an empty list. A null entry or entity still adds an item with null fields,
     * typed MOBILITY_POINT, so positions line up with the input.
     */
    override fun toArrivals(autoCompletes: List<AutoCompleteResponseData?>?): List<StartArrivalItem> {
        return mutableListOf<StartArrivalItem>().apply {
            autoCompletes?.forEach { responseData ->
                val entity: AutoCompleteResponseEntity? = responseData?.entity
                val entityType = entity?.type

                add(
                    StartArrivalItem(
                        searchId = entity?.searchId,
                        itemType = if (entityType == "GooglePlaces") StartArrivalItemType.GOOGLE_PLACES
                        else StartArrivalItemType.MOBILITY_POINT,
                        label = entity?.searchLabel,
                        latitude = entity?.latitude,
                        longitude = entity?.longitude
                    )
                )
            }
        }
    }

    /**
     * A null response still yields a StopPlace, with null fields, MOBILITY_POINT and NO_PREF.
     */
    override fun toStopPlace(stopPlaceResponseData: StopPlaceResponseData?): StopPlace {
        val stopTypeCode = stopPlaceResponseData?.stopPlaceType
        return StopPlace(
            searchId = stopPlaceResponseData?.searchId,
            itemType =
            if (stopPlaceResponseData?.type == TRANSIT_GOOGLE_PLACE) StartArrivalItemType.GOOGLE_PLACES
            else StartArrivalItemType.MOBILITY_POINT,
            stopId = stopPlaceResponseData?.stopId,
            versionId = stopPlaceResponseData?.versionId,
            name = stopPlaceResponseData?.name,
            stopPlaceType = toTravelPrefFilterType(stopTypeCode),
            longitude = stopPlaceResponseData?.coordinatesEntity?.longitude,
            latitude = stopPlaceResponseData?.coordinatesEntity?.latitude
        )
    }

    /**
     * Same null handling as toArrivals, but it keeps the raw type string instead of an item type.
     */
    override fun toAutoCompletes(autoCompleteResponseData: List<AutoCompleteResponseData?>?): List<StopPlaceAutoComplete> =
        mutableListOf<StopPlaceAutoComplete>().apply {
            autoCompleteResponseData?.forEach { responseData ->
                val entity = responseData?.entity
                add(
                    StopPlaceAutoComplete(
                        searchId = entity?.searchId,
                        type = entity?.type,
                        searchLabel = entity?.searchLabel,
                        latitude = entity?.latitude,
                        longitude = entity?.longitude
                    )
                )
            }
        }

    /**
     * Mutates arrival in place. Missing coordinates become 0.0 rather than null, and a null
     * arrival leaves nothing changed.
     */
    override fun attachArrival(googlePlacesResponseData: GooglePlacesResponseData?, arrival: StartArrivalItem?) {
        arrival?.apply {
            latitude = googlePlacesResponseData?.coordinatesEntity?.latitude ?: 0.0
            longitude = googlePlacesResponseData?.coordinatesEntity?.longitude ?: 0.0
        }
    }

    /**
     * Each branch loads a string resource, so the matched codes follow the resource values, which
     * can differ by configuration. The first match wins, an unmatched or null code gives NO_PREF,
     * and the train label maps to TER.
     */
    private fun toTravelPrefFilterType(typeCode: String?): TravelPrefFilterType {
        return when (typeCode) {
            resources.getString(R.string.label_web_service_schedule_bus) -> TravelPrefFilterType.BUS
            resources.getString(R.string.label_web_service_schedule_metro) -> TravelPrefFilterType.METRO
            resources.getString(R.string.label_web_service_schedule_ship) -> TravelPrefFilterType.SHIP
            resources.getString(R.string.label_web_service_schedule_train) -> TravelPrefFilterType.TER
            resources.getString(R.string.label_web_service_schedule_tram) -> TravelPrefFilterType.TRAM
            resources.getString(R.string.label_web_service_schedule_airport) -> TravelPrefFilterType.AIRPLANE
            else -> TravelPrefFilterType.NO_PREF
        }
    }

    private companion object {
        /**
         * Compared with the response type in toStopPlace. toArrivals uses the same literal inline.
         */
        const val TRANSIT_GOOGLE_PLACE = "GooglePlaces"
    }
}
