/*
 * Retrofit interface that fetches the equivalent points of one mobility point, with its id and
 * version placed in the request path.
 */
package app.api

import app.transit.model.EquivalentPointsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface EquivalentPointsApi {
    @GET("MCP.TOP.API/mobilityPoints/{funcId}/version/{version}/equivalentPoints")
    fun getEquivalentPoints(
        @Path("funcId") funcId: Long,
        @Path("version") version: Int,
    ): Call<EquivalentPointsResponse>
}
