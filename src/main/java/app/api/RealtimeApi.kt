/*
 * Retrofit interface for stops and live departures: the lines that serve a mobility point, the
 * point itself, and a real-time timetable for one line at one stop. The lines endpoint has two
 * forms, a Call that can be enqueued or executed and a suspending call for coroutines.
 */
package app.api

import app.transit.model.MobilityPointLinesResponse
import app.transit.model.MobilityPointsResponse
import app.transit.model.RealtimeTimeTableResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RealtimeApi {

    @GET("MCP.TOP.API/mobilityPoints/{funcId}/version/{version}/lines")
    fun getMobilityPointLines(
        @Path("funcId") funcId: Long,
        @Path("version") version: Int,
    ): Call<MobilityPointLinesResponse>

    /**
     * The same lines of a stop, as a suspending call that returns the Response itself.
     */
    @GET("MCP.TOP.API/mobilityPoints/{funcId}/version/{version}/lines")
    suspend fun getLineListForStop(
        @Path("funcId") stopId: Long,
        @Path("version") versionId: Int,
    ): Response<MobilityPointLinesResponse>

    /**
     * This uses the same path as the lines calls without the /lines suffix, and returns the point
     * itself.
     */
    @GET("MCP.TOP.API/mobilityPoints/{funcId}/version/{version}")
    fun getMobilityPoints(
        @Path("funcId") funcId: Long,
        @Path("version") version: Int,
    ): Call<MobilityPointsResponse>

    /**
     * searchDate may be null, and Retrofit then leaves it out of the URL; unlike TimeTableApi,
     * sortDir has no default here.
     */
    @GET("MCP.EVT.API/realTime/timeTable")
    fun getRealtimeTimeTable(
        @Query("criteria.lineId") lineId: Long,
        @Query("criteria.stopId") stopId: Long,
        @Query("criteria.sortDir") sortDir: String,
        @Query("criteria.limit") limit: Int,
        @Query("criteria.duration") duration: Int,
        @Query("criteria.searchDate") searchDate: String?,
    ): Call<RealtimeTimeTableResponse>
}
