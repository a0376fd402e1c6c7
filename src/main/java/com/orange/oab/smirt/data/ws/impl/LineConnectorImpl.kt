/*
 * Fetches transit line data from the remote APIs and maps it to domain models: the directions of a
 * line, the lines serving a stop, and every line of a network. Each public override hands a
 * private fetch to the inherited safeApiCall, with NETWORK_ERROR as its error code. The private
 * fetches return SERVER_ERROR when the HTTP status is unsuccessful or a needed body field is
 * missing. The network listing loops over paged responses and adds the mapped lines from each page
 * until the server's page totals show every record has been read.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Result2
import app.transit.DirectionService
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.DirectionDetails
import com.orange.oab.smirt.domain.model.Line
import converter.LineMapper
import retrofit2.awaitResponse

class LineConnectorImpl (
    private val apiClient: ApiServiceFactory,
    private val lineMapper: LineMapper,
) : AbsConnector(), DirectionService {

    override suspend fun getDirections(lineId: Long, versionId: Int): Result2<List<DirectionDetails>> = safeApiCall(
        call = { getDirectionListSafe(lineId, versionId) },
        errorMessage = ErrorCode.NETWORK_ERROR,
    )

    @Suppress("ReturnCount")
    private suspend fun getDirectionListSafe(lineId: Long, versionId: Int): Result2<List<DirectionDetails>> {
        // awaitResponse suspends until the Retrofit call completes; a null body or null directions
        // field gives SERVER_ERROR, not an empty list.
        val response = apiClient.lineApi.getLineDirections(lineId, versionId).awaitResponse()
        return if (response.isSuccessful) {
            response.body()?.directions?.let {
                Result2.Success(lineMapper.toDirections(it))
            } ?: Result2.Error(ErrorCode.SERVER_ERROR)
        } else Result2.Error(ErrorCode.SERVER_ERROR)
    }

    override suspend fun getLines(stopId: Long, versionId: Int): Result2<List<Line>> = safeApiCall(
        call = { getLineListForStopSafe(stopId, versionId) },
        errorMessage = ErrorCode.NETWORK_ERROR,
    )

    @Suppress("ReturnCount")
    private suspend fun getLineListForStopSafe(stopId: Long, versionId: Int): Result2<List<Line>> {
        // This endpoint returns the response itself, so it has no awaitResponse step.
        val response = apiClient.ldmApi.getLineListForStop(stopId, versionId)
        return if (response.isSuccessful) {
            response.body()?.data
                ?.let {
                    Result2.Success(lineMapper.toLineItems(it))
                }
                ?: Result2.Error(ErrorCode.SERVER_ERROR)
        } else Result2.Error(ErrorCode.SERVER_ERROR)
    }

    override suspend fun getLinesByStop(networkId: Long, versionId: Int): Result2<List<Line>> = safeApiCall(
        call = { getLineListSafe(networkId, versionId) },
        errorMessage = ErrorCode.NETWORK_ERROR,
    )

    @Suppress("ReturnCount")
    private suspend fun getLineListSafe(networkId: Long, versionId: Int): Result2<List<Line>> {
        // Holds mapped lines from all pages and is returned only after the last page is read.
        val allLines = arrayListOf<Line>()
        var offsetParam = 0

        // Requests pages until every record reported by the server has been read.
        while (true) {
            val response = apiClient.lineApi.getLines(
                skip = offsetParam,
                versionId = versionId,
                networkId = networkId,
            ).awaitResponse()

            // A failure on any page drops the lines already gathered from earlier pages.
            if (!response.isSuccessful) {
                return Result2.Error(ErrorCode.SERVER_ERROR)
            }

            response.body()?.page?.let { page ->
                allLines.addAll(lineMapper.toLines(page.list))
                // The next offset comes from the server's page, not a local counter. Skip 0,
                // limit 50, count 120 gives 50, then 100. The page at 100 with limit 50 reaches
                // 120 and ends the loop.
                val totalRecordsRead = page.skip + page.limit
                val totalRecords = page.count
                // With a count of 0, the first page ends the loop. A missing page object returns
                // SERVER_ERROR, even after earlier pages succeeded.
                if (totalRecordsRead >= totalRecords) {
                    return Result2.Success(allLines)
                }
                offsetParam = totalRecordsRead
            } ?: return Result2.Error(ErrorCode.SERVER_ERROR)
        }
    }
}
