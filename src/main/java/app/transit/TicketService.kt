/*
 * Suspending ticket calls: service status by acknowledgement id, purchase from a TripRequest, and
 * fetching an itinerary by id, each in Result2.
 */
package app.transit

import app.model.ComputationResult
import app.model.Result2
import app.model.SearchItinerary
import app.model.TripRequest

interface TicketService {
    suspend fun getServiceStatus(acknowledgementId: Int): Result2<ComputationResult>
    suspend fun purchaseTicket(form: TripRequest): Result2<SearchItinerary>
    suspend fun getTicket(itineraryId: Int): Result2<SearchItinerary>
}
