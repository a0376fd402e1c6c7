/*
 * Retrofit interface for two GETs under service/ that take no parameters: one reads request types,
 * and the other reads mail data with a fixed key header.
 */
package app.api

import app.transit.model.DataMailResponse
import app.transit.model.SubjectTypeResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface ServiceApi {

    @GET("service/get-type-demandes")
    fun getRequestTypes(): Call<SubjectTypeResponse>

    @Headers("key: YOUR_API_KEY")
    @GET("service/get-data-mail")
    fun getMailData(): Call<DataMailResponse>
}
