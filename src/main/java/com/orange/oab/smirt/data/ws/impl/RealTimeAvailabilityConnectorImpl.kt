/*
 * Fetches real-time availability for a version and funcId through the realtime API and maps the
 * response body into a RealTimeAvailability. The public override hands that fetch to safeApiCall,
 * passing NETWORK_ERROR as its error code.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Result2 as Result
import app.transit.AvailabilityService
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.RealTimeAvailability
import converter.RealTimeMapper
import retrofit2.awaitResponse

class RealTimeAvailabilityConnectorImpl(
    private val apiClient: ApiServiceFactory,
    private val realTimeAvailabilityMapper: RealTimeMapper
) : AbsConnector(), AvailabilityService {

    suspend fun getAvailableVehiclesSafe(version: Int,funcId: Long): Result<RealTimeAvailability> {
        val response = apiClient.realtimeApi.getRealtimeMobilityPoints(version,funcId).awaitResponse()

        // A non-success status and a successful reply with no body both return NETWORK_ERROR, so
        // the mapper below only ever receives a non-null body and the !! cannot throw.
        if (!response.isSuccessful || response.body() == null) {
            return Result.Error(ErrorCode.NETWORK_ERROR)
        }

        return Result.Success(
            realTimeAvailabilityMapper.toRealTimeAvailability(
                response.body()!!
            )
        )
    }

    override suspend fun getRealTimeAvailability(version: Int,funcId: Long): Result<RealTimeAvailability> {
        return safeApiCall(
            call = {  getAvailableVehiclesSafe(version,funcId) },
            errorMessage = ErrorCode.NETWORK_ERROR
        )
    }
}
