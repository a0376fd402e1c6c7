package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Result2
import app.transit.EquivalentPointService
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.MobilityEquivalentPointDetail
import converter.EquivalentPointMapper

class MobilityPointsEquivalentConnectorImpl (
    private val apiClient: ApiServiceFactory,
    private val mobilityPointsMapper: EquivalentPointMapper,
) : AbsConnector(), EquivalentPointService {

    override suspend fun getEquivalentPoints(funcId: Long, version: Int): Result2<MobilityEquivalentPointDetail> = safeApiCall(
        apiCall = { getEquivalentPointsSafe(funcId, version) },
        errorCodeOnNetwork = ErrorCode.NETWORK_ERROR,
    )

    @Suppress("ReturnCount")
    suspend fun getEquivalentPointsSafe(funcId: Long, version: Int): Result2<MobilityEquivalentPointDetail> {
        val response = apiClient.getMobilityPointsApi().getEquivalentPoints(funcId, version)
        // Both an HTTP failure and a missing body or points give NETWORK_ERROR here, whereas the
        // line calls report SERVER_ERROR.
        return if (response.isSuccessful) {
            response.body()?.points?.let {
                Result2.Success(mobilityPointsMapper.toEquivalentPoint(it))
            } ?: Result2.Error(ErrorCode.NETWORK_ERROR)
        } else Result2.Error(ErrorCode.NETWORK_ERROR)
    }
}
