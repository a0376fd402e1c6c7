/*
 * Declares the contact calls: one fetches a selectable data list, the other posts a completed
 * form.
 */
package app.api

import app.transit.model.ContactFormEntity
import app.transit.model.DataContactEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContactApi {
    /**
     * dataListType selects which list comes back; login defaults to null and is then omitted from
     * the query.
     */
    @GET("WS_VAD/commons/datalist")
    fun getDataContact(
        @Query("requestDataList.contextWebApi.accessType") accessType: String = "Mobile",
        @Query("requestDataList.contextWebApi.cultureName") cultureName: String = "fr-FR",
        @Query("requestDataList.contextWebApi.sessionId") sessionId: String,
        @Query("requestDataList.contextWebApi.accessMode") accessMode: String,
        @Query("requestDataList.contextWebApi.salesMode") salesMode: String = "VAD",
        @Query("requestDataList.contextWebApi.equipmentReference") equipmentReference: String = "B1TW-APPL-TRANSITAPP-",
        @Query("requestDataList.contextWebApi.login") login: String? = null,
        @Query("requestDataList.dataListType") dataListType: Int
    ): Call<List<DataContactEntity>?>

    /**
     * The form is serialized into the body by the Gson converter of the creating instance, and the
     * reply is decoded as a String.
     */
    @POST("WS_VAD/aftersale/request")
    fun uploadAfterSaleRequest(
        @Body afterSaleRequestEntity: ContactFormEntity
    ): Call<String>
}
