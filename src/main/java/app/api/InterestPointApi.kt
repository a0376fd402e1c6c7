/*
 * Retrofit interface that fetches the interest points for one id and version, both placed in the
 * request path.
 */
package app.api

import app.transit.model.InterestPointsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface InterestPointApi {
    @GET("MCP.TOP.API/interestPoints/{funcId}/version/{version}")
    fun getInterestPoints(
        @Path("funcId") funcId: Long,
        @Path("version") version: Int,
    ): Call<InterestPointsResponse>
}
