/*
 * Turns a latitude/longitude pair into a SearchLocation by calling the reverse-geocoding API. The
 * response's data payload and the original coordinates both go to the position mapper.
 * reverseGeocode wraps this call in safeApiCall with NETWORK_ERROR as its error code.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Result2 as Result
import app.model.SearchLocation
import app.transit.GeocodingService
import com.orange.oab.smirt.domain.ErrorCode
import converter.PositionMapper
import retrofit2.awaitResponse

class ReverseGeocodingConnectorImpl(
    private val apiClient: ApiServiceFactory,
    private val reverseGeocodingMapper: PositionMapper
) : AbsConnector(), GeocodingService {
    private suspend fun getReverseGeocodeSafe(lat: Double, lon: Double): Result<SearchLocation> {
        val response = apiClient.reverseGeocodingApi.reverseGeocode(lat, lon).awaitResponse()

        // A failed status, a missing body and a body whose data is null all return
        // GEOCODING_ERROR, which keeps the data!! below from throwing.
        if (!response.isSuccessful || response.body()?.data == null) {
            return Result.Error(ErrorCode.GEOCODING_ERROR)
        }

        return Result.Success(
            reverseGeocodingMapper.toPosition(
                reverseGeocode = response.body()?.data!!,
                latitude = lat,
                longitude = lon
            )
        )
    }

    override suspend fun reverseGeocode(lat: Double, lon: Double): Result<SearchLocation> {
        return safeApiCall(
            call = { getReverseGeocodeSafe(lat, lon) },
            errorMessage = ErrorCode.NETWORK_ERROR
        )
    }
}
