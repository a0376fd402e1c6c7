/*
 * Loads modality usages from the loading API, filtered by onlyPrimary, and maps them to trips.
 * getModalities hands getModalitiesSafe to safeApiCall with NETWORK_ERROR, while getModalitiesSafe
 * awaits the call and returns SERVER_ERROR when the response fails or has no body.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import com.orange.oab.smirt.domain.ErrorCode
import converter.TripMapper
import app.model.Result2 as Result
import app.model.TravelUsage
import retrofit2.awaitResponse
import app.transit.ModalityService

internal class ModalityConnectorImpl(private val apiClient: ApiServiceFactory, private val loadingMapper: TripMapper) : AbsConnector(), ModalityService {

    override suspend fun getModalities(onlyPrimary : Boolean): Result<List<TravelUsage>> =
            safeApiCall({ getModalitiesSafe(onlyPrimary) }, ErrorCode.NETWORK_ERROR)

    private suspend fun getModalitiesSafe(onlyPrimary : Boolean): Result<List<TravelUsage>> {
        val response = apiClient.loadingApi
                .getModalityUsages(onlyPrimary)
                .awaitResponse()
        val body = response.body()

        // A successful response can still have a null body, so both checks are needed before the
        // mapper runs.
        return if (response.isSuccessful && body != null) {
            val trips = loadingMapper.toTrips(body)
            Result.Success(trips)
        } else {
            Result.Error(ErrorCode.SERVER_ERROR)
        }
    }
}
