/*
 * Retrofit interface that pages the scheduled timetable for one line at one stop on a search date.
 */
package app.api

import app.transit.model.TimeTableResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TimeTableApi {

    /**
     * limit and duration may be null, and Retrofit then drops them from the query; sortDir
     * defaults to Asc.
     */
    @GET("MCP.TOP.API/timeTable")
    fun getTimeTable(
        @Query("criteria.lineId") lineId: Long,
        @Query("criteria.stopId") stopId: Long,
        @Query("criteria.skip") skip: Int,
        @Query("criteria.searchDate") searchDate: String,
        @Query("criteria.limit") limit: Int?,
        @Query("criteria.duration") duration: Int?,
        @Query("criteria.sortDir") sortDir: String = "Asc",
    ): Call<TimeTableResponse>
}
