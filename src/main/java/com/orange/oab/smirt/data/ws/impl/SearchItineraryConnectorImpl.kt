/*
 * Implements TicketService by calling the itinerary endpoints on apiClient.searchItineraryApi and
 * returning Result2 values. Each override passes a lambda to safeApiCall from AbsConnector that
 * calls the matching *Safe method. That method awaits the Retrofit call, needs a successful
 * response whose body carries a non-null entity, and maps the entity with searchItineraryMapper. A
 * rejected or empty response becomes a Result2.Error: SERVER_ERROR for lookups and
 * PLANNING_TRAVEL_IMPOSSIBLE when creating a query.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.ComputationResult
import app.model.Result2
import app.model.SearchItinerary
import app.model.TripRequest
import app.transit.TicketService
import com.orange.oab.smirt.domain.ErrorCode
import converter.AlertMapper
import retrofit2.awaitResponse

class SearchItineraryConnectorImpl(private val apiClient: ApiServiceFactory, private val searchItineraryMapper: AlertMapper) :
    AbsConnector(), TicketService {

    override suspend fun purchaseTicket(parameters: TripRequest) : Result2<SearchItinerary> {
        return safeApiCall({
            searchItinerarySafe(parameters)
        })
    }

    override suspend fun getTicket(travelQueryId: Int): Result2<SearchItinerary> {
        return safeApiCall({
            getFullResultSafe(travelQueryId)
        })
    }

    override suspend fun getServiceStatus(travelQueryId: Int): Result2<ComputationResult> {
        return safeApiCall({
            getComputationStatusSafe(travelQueryId)
        })
    }

    suspend fun getComputationStatusSafe(travelQueryId: Int): Result2<ComputationResult> {
        val response = apiClient.searchItineraryApi.getComputationStatus(travelQueryId).awaitResponse()
        // Both checks are needed, since a 2xx response can still lack a body or have a null
        // entity; the !! on the next line is only reached after this test passes.
        return if (response.isSuccessful && response.body()?.entity != null) {
            Result2.Success(searchItineraryMapper.toAlertDetail(response.body()?.entity!!))
        } else {
            Result2.Error(ErrorCode.SERVER_ERROR)
        }
    }

    suspend fun getFullResultSafe(travelQueryId: Int): Result2<SearchItinerary> {
        val response = apiClient.searchItineraryApi.getTravelResults(travelQueryId).awaitResponse()
        return if (response.isSuccessful && response.body()?.entity != null) {
            // Creating a query and fetching its results both map the entity with toAlertItem, so
            // callers get the same SearchItinerary shape from either path.
            Result2.Success(searchItineraryMapper.toAlertItem(response.body()?.entity!!))
        } else {
            Result2.Error(ErrorCode.SERVER_ERROR)
        }
    }

    suspend fun searchItinerarySafe(tripRequest: TripRequest) : Result2<SearchItinerary> {
        // A null from the mapper means the request could not become an API payload, so no network
        // call is made and the caller gets the same error as a rejected query.
        val trip = searchItineraryMapper.toAlertResult(tripRequest)
        return if (trip != null) {
            val response = apiClient.searchItineraryApi.createTravelQuery(trip).awaitResponse()
            if (response.isSuccessful && response.body()?.entity != null) {
                Result2.Success(searchItineraryMapper.toAlertItem(response.body()?.entity!!))
            } else {
                Result2.Error(ErrorCode.PLANNING_TRAVEL_IMPOSSIBLE)
            }
        } else {
            Result2.Error(ErrorCode.PLANNING_TRAVEL_IMPOSSIBLE)
        }
    }

}
