/*
 * Fetches a stop's timetable for a line from the remote timetable API, pages through the results
 * and maps them into TimeStop items. getTimeTable hands the work to safeApiCall from AbsConnector.
 * getListTimeStopSafe then requests page after page, using each response's skip, limit and count
 * to choose the next request or to stop. Any failed response, or a missing body or list, ends the
 * loop with SERVER_ERROR, and the stops gathered so far are dropped.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Result2 as Result
import app.model.TimeStop
import app.transit.TimeTableService
import com.orange.oab.smirt.domain.ErrorCode
import converter.ContentMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.awaitResponse

class TimeTableConnectorImpl(private val apiClient : ApiServiceFactory,
                             private val timeTableMapper: ContentMapper) : AbsConnector(), TimeTableService {

    override suspend fun getTimeTable(lineId: Long,
                                      stopId: Long,
                                      searchDate: Date,
                                      limit: Int?,
                                      directionName: String?): Result<List<TimeStop>>
            = safeApiCall(
            call = { getListTimeStopSafe(lineId, stopId, searchDate, limit, directionName) },
            errorMessage = ErrorCode.NETWORK_ERROR)

    private suspend fun getListTimeStopSafe(lineId: Long,
                                            stopId: Long,
                                            searchDate: Date,
                                            limitKeptStops: Int?,
                                            directionName: String?): Result<List<TimeStop>> {
        // Formats the date as local time without a zone, using Locale.US so the fields are written
        // the same way on any device locale.
        val searchDateString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(searchDate)
        var skipKeptStops = 0
        var limitInputStops = 0
        var count = 0
        val listStopTime = ArrayList<TimeStop>()

        // Pages through the server results until all are fetched or enough stops in the wanted direction are kept
        do {
            val response = apiClient.timeTableApi.getTimeTable(lineId, stopId, skipKeptStops, searchDateString, limitKeptStops, null).awaitResponse()
            if (response.isSuccessful) {
                val data = response.body()?.data ?: return Result.Error(ErrorCode.SERVER_ERROR)
                val timeStops= data.list ?: return Result.Error(ErrorCode.SERVER_ERROR)
                limitInputStops= data.limit
                count = data.count
                skipKeptStops = data.skip
                listStopTime.addAll(timeTableMapper.toContentItems(timeStops))
                // Stops once this page reaches the end of the results; for example, skip 40, limit
                // 20 and count 45 give 60 >= 45.
                if (skipKeptStops+limitInputStops >= count) break
                // With a limit set, stops early once enough gathered stops match directionName
                // exactly; stops in other directions stay in the result too.
                if (limitKeptStops !=null && listStopTime.filter { it.directionName==directionName }.size>=limitKeptStops) break
                skipKeptStops += limitInputStops
            } else {
                return Result.Error(ErrorCode.SERVER_ERROR)
            }
        } while (true)
        return Result.Success(listStopTime)
    }
}
