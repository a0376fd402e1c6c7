/*
 * Retrofit interface for transit lines: one call pages through the lines of a network and version,
 * and the other fetches the directions of one line version.
 */
package app.api

import app.transit.model.LineDirectionsResponse
import app.transit.model.LinesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LinesApi {

    @GET("MCP.TOP.API/lines")
    fun getLines(
        @Query("criteria.skip") skip: Int,
        @Query("criteria.versionId") versionId: Int,
        @Query("criteria.networkId") networkId: Long,
    ): Call<LinesResponse>

    /**
     * Unlike getLines, this call puts the version in the path, not in the query.
     */
    @GET("MCP.TOP.API/lines/{lineId}/version/{versionId}/directions")
    fun getLineDirections(
        @Path("lineId") lineId: Long,
        @Path("versionId") versionId: Int,
    ): Call<LineDirectionsResponse>
}
