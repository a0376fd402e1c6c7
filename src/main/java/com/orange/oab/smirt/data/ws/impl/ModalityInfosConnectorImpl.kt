/*
 * Loads speed modality infos and maps them to domain models. getSpeedModalities passes
 * getModalityInfosSpeedSafe to safeApiCall with NETWORK_ERROR. The unwrapped method awaits the
 * Retrofit call and returns Success only when the response succeeded and its body's modalityInfos
 * list is non-null.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.SpeedModalityInfos
import converter.SpeedModalityMapper
import app.model.Result2 as Result
import retrofit2.awaitResponse
import app.transit.SpeedModalityService

internal class ModalityInfosConnectorImpl(private val mApiClient: ApiServiceFactory, private val modalityInfosMapper: SpeedModalityMapper)
    : AbsConnector(), SpeedModalityService {

    /**
     * Performs the request unwrapped; getSpeedModalities runs it through safeApiCall.
     */
    suspend fun getModalityInfosSpeedSafe(): Result<List<SpeedModalityInfos>> {
        val response = mApiClient.modalityInfosApi.getSpeedModalityInfos().awaitResponse()

        if (response.isSuccessful) {
            val modalities = response.body()?.modalityInfos
            if(modalities != null) {
                val speedModalities =
                    modalityInfosMapper.toSpeedModalities(modalities)
                return Result.Success(speedModalities)
            }
        }
        // Reached for an unsuccessful response, a null body or null modalityInfos. Unlike the trip
        // connector, all three cases report NETWORK_ERROR rather than SERVER_ERROR.
        return Result.Error(ErrorCode.NETWORK_ERROR)
    }

    override suspend fun getSpeedModalities(): Result<List<SpeedModalityInfos>> =
            safeApiCall({ getModalityInfosSpeedSafe() }, ErrorCode.NETWORK_ERROR)
}
