/*
 * Retrofit interface that fetches the speed modality infos with a GET that takes no parameters.
 */
package app.api

import app.transit.model.SpeedModalityInfosResponse
import retrofit2.Call
import retrofit2.http.GET

interface ModalityInfoApi {

    @GET("MCP.ID.API/modalityInfos/speed")
    fun getSpeedModalityInfos(): Call<SpeedModalityInfosResponse>

}
