/*
 * Fetches the equivalent points of a mobility point by id and version and maps them to a single
 * detail model. The public override hands the fetch to the inherited safeApiCall, with
 * NETWORK_ERROR as its error code.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Result2
import app.transit.EquivalentPointService
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.MobilityEquivalentPointDetail
import converter.EquivalentPointMapper
import retrofit2.awaitResponse

class MobilityPointsEquivalentConnectorImpl (
    private val apiClient: ApiServiceFactory,
    private val mobilityPointsMapper: EquivalentPointMapper,
) : AbsConnector(), EquivalentPointService {

    override suspend fun getEquivalentPointDetail(funcId: Long, version: Int): Result2<MobilityEquivalentPointDetail> = safeApiCall(
        call = { getEquivalentPointsSafe(funcId, version) },
        errorMessage = ErrorCode.NETWORK_ERROR,
    )

    @Suppress("ReturnCount")
    suspend fun getEquivalentPointsSafe(funcId: Long, version: Int): Result2<MobilityEquivalentPointDetail> {
        val response = apiClient.mobilityPointsApi.getEquivalentPoints(funcId, version).awaitResponse()
        // Both failure branches return NETWORK_ERROR, so callers cannot tell a bad status from a
        // missing points field by the code alone.
        return if (response.isSuccessful) {
            response.body()?.points?.let {
                Result2.Success(mobilityPointsMapper.toEquivalentPoint(it))
            } ?: Result2.Error(ErrorCode.NETWORK_ERROR)
        } else Result2.Error(ErrorCode.NETWORK_ERROR)
    }
}
