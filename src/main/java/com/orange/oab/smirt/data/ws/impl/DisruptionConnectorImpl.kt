/*
 * Fetches lists of disruptions from the remote disruption API and returns each as a Result2 of
 * Perturbation lists. Each public RouteService override hands one private fetch to the inherited
 * safeApiCall, together with ErrorCode.NETWORK_ERROR. Each fetch passes both date strings through
 * dateHelper.formatTimeRange with the "dd-MM-yyyy" and "yyyy-MM-dd'T'HH:mm:ss" patterns. It then
 * awaits the Retrofit call and maps a non-null body from a successful response through
 * disruptionMapper. An unsuccessful status and a null body both yield ErrorCode.SERVER_ERROR.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Perturbation
import app.model.Result2
import app.transit.RouteService
import app.util.TimeFormatter
import com.orange.oab.smirt.domain.ErrorCode
import converter.PathMapper
import retrofit2.awaitResponse

class DisruptionConnectorImpl(
    private val apiClient : ApiServiceFactory,
    private val disruptionMapper: PathMapper,
    private val dateHelper: TimeFormatter
) : AbsConnector(),
    RouteService {

    /**
     * Queries the disruptions for one line id; getRoutesByArea is its only caller here.
     */
    private suspend fun getLineDisruptionsSafe(
        id: Int,
        startDate: String?,
        endDate: String?
    ): Result2<List<Perturbation>> {
        val response = apiClient.disruptionApi.getLineDisruptions(
            id,
            dateHelper.formatTimeRange(startDate, "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss"),
            dateHelper.formatTimeRange(endDate, "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss")
        ).awaitResponse()
        return if (response.isSuccessful) {
            // A successful response can still carry no body, so a null body falls back to
            // SERVER_ERROR rather than to an empty list.
            response.body()?.let { Result2.Success(disruptionMapper.toPathsFrom(it)) }
                ?: Result2.Error(
                    ErrorCode.SERVER_ERROR
                )
        } else {
            Result2.Error(
                ErrorCode.SERVER_ERROR
            )
        }
    }

    private suspend fun getNetworkDisruptionsSafe(
        id: Int,
        startDate: String?,
        endDate: String?
    ): Result2<List<Perturbation>> {
        val response = apiClient.disruptionApi.getNetworkDisruptions(
            id,
            dateHelper.formatTimeRange(startDate, "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss"),
            dateHelper.formatTimeRange(endDate, "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss")
        ).awaitResponse()
        return if (response.isSuccessful) {
            response.body()?.let { Result2.Success(disruptionMapper.toPathsFrom(it)) }
                ?: Result2.Error(
                    ErrorCode.SERVER_ERROR
                )
        } else {
            Result2.Error(
                ErrorCode.SERVER_ERROR
            )
        }
    }

    /**
     * This fetch is public, so callers can skip safeApiCall; it has no handling of its own, so
     * anything the call or the mapper throws propagates to the caller.
     */
    suspend fun getAllDisruptionsSafe(
        startDate: String?,
        endDate: String?,
        skip: Int
    ): Result2<List<Perturbation>> {

        // The skip argument is sent as the page parameter.
        val response = apiClient.disruptionApi.getAllDisruptions(
            dateHelper.formatTimeRange(startDate, "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss"),
            dateHelper.formatTimeRange(endDate, "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss"), page = skip
        ).awaitResponse()

        return if (response.isSuccessful) {
            // Unlike the other fetches, this one also gives the mapper data?.count, which is null
            // when the body has no data.
            response.body()?.let { Result2.Success(disruptionMapper.toPaths(it.data?.count, it)) }
                ?: Result2.Error(
                    ErrorCode.SERVER_ERROR
                )
        } else {
            Result2.Error(
                ErrorCode.SERVER_ERROR
            )
        }
    }

    /**
     * Delegates to the network query, so id is sent as a network id.
     */
    override suspend fun getRoutesByStop(
        id: Int,
        startDate: String?,
        endDate: String?
    ): Result2<List<Perturbation>> {
        return safeApiCall({ getNetworkDisruptionsSafe(id, startDate, endDate) }, ErrorCode.NETWORK_ERROR)
    }

    /**
     * Takes no id and fetches one page of the list of all disruptions.
     */
    override suspend fun getRoutesByLine(
        startDate: String?,
        endDate: String?,
        skip: Int
    ): Result2<List<Perturbation>> {
        return safeApiCall({ getAllDisruptionsSafe(startDate, endDate, skip) }, ErrorCode.NETWORK_ERROR)
    }

    /**
     * Delegates to the line query, so id is sent as a line id.
     */
    override suspend fun getRoutesByArea(
        id: Int,
        startDate: String?,
        endDate: String?
    ): Result2<List<Perturbation>> {
        return safeApiCall({ getLineDisruptionsSafe(id, startDate, endDate) }, ErrorCode.NETWORK_ERROR)
    }

}
