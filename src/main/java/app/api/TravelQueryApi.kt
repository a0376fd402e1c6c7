/*
 * Retrofit interface for itinerary search: it posts a travel query and, for an existing integer
 * query id, reads its computation status or its full results.
 */
package app.api

import app.transit.model.ComputationStatusResponse
import app.transit.model.SearchItineraryBodyParameter
import app.transit.model.TravelResultsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TravelQueryApi {

    /**
     * The create call already returns TravelResultsResponse, the same type that getTravelResults
     * returns.
     */
    @POST("MCP.TSUP.API/travelQueries/full")
    fun createTravelQuery(
        @Body body: SearchItineraryBodyParameter
    ): Call<TravelResultsResponse>

    @GET("MCP.TSUP.API/travelQueries/{travelQueryId}/ComputationStatus")
    fun getComputationStatus(
        @Path("travelQueryId") travelQueryId: Int
    ): Call<ComputationStatusResponse>

    @GET("MCP.TSUP.API/travelQueries/{travelQueryId}/travelResults/full")
    fun getTravelResults(
        @Path("travelQueryId") travelQueryId: Int
    ): Call<TravelResultsResponse>
}
