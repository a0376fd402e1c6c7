/*
 * Retrofit interface that fetches real-time availability for one mobility point; the path puts the
 * version before the point id.
 */
package app.api

import app.transit.model.AvailabilityResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface RealtimeMobilityApi {

    @GET("MCP.EVT.API/realtime/version/{version}/mobilityPoints/{funcId}")
    fun getRealtimeMobilityPoints(
        @Path("version") version: Int,
        @Path("funcId") funcId: Long,
    ): Call<AvailabilityResponse>
}
