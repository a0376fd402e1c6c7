/*
 * Maps between alert models and transit entities: a TripRequest becomes a search request body,
 * while computation-status and search-itinerary responses become ComputationResult and
 * SearchItinerary.
 */
package converter

import app.model.ComputationResult
import app.model.SearchItinerary
import app.model.TripRequest
import app.transit.model.ComputationStatusResponseEntity
import app.transit.model.SearchItineraryBodyParameter
import app.transit.model.SearchItineraryResponseEntity

interface AlertMapper {
    fun toAlertResult(tripRequest: TripRequest): SearchItineraryBodyParameter
    fun toAlertDetail(alertDetail: ComputationStatusResponseEntity): ComputationResult
    fun toAlertItem(serialAlert: SearchItineraryResponseEntity): SearchItinerary
}
