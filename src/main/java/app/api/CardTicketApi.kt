/*
 * Declares ticket and card lookups on the sales service. Default arguments fill the fixed context
 * fields, so callers pass only the session, access mode, login and the card or user identifier.
 */
package app.api

import app.transit.model.CardEntity
import app.transit.model.TicketResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CardTicketApi {
    /**
     * Requests one card by serial number with all four filter flags true by default. A null
     * session or login is dropped from the query rather than sent empty.
     */
    @GET("WS_VAD/sales/managermediasdetails")
    fun getTickets(
        @Query("ContextWebApi.AccessType") accessType: String = "Mobile",
        @Query("ContextWebApi.CultureName") cultureName: String = "fr-FR",
        @Query("ContextWebApi.SessionId") sessionId: String?,
        @Query("ContextWebApi.AccessMode") accessMode: String,
        @Query("ContextWebApi.SalesMode") salesMode: String = "VAD",
        @Query("ContextWebApi.EquipmentReference") equipmentReference: String = "B1TW-APPL-TRANSITAPP-",
        @Query("ContextWebApi.Login") login: String?,
        @Query("MediaSerialNumber") mediaSerialNumber: String,
        @Query("MediaUnicity") mediaUnicity: Int = 2,
        @Query("IsFilterSalesEnable") isFilterSalesEnable: Boolean = true,
        @Query("IsFilterReloadEnable") isFilterReloadEnable: Boolean = true,
        @Query("IsFilterPendingOperationsEnable") isFilterPendingOperationsEnable: Boolean = true,
        @Query("IsFilterAfterSaleEnable") isFilterAfterSaleEnable: Boolean = true
    ): Call<TicketResponse>

    /**
     * Unlike getTickets, login is required here while accessMode may be null; the reply must be a
     * JSON array to decode into the list.
     */
    @GET("WS_VAD/user/medias")
    fun getCards(
        @Query("ContextWebApi.AccessType") accessType: String = "Mobile",
        @Query("ContextWebApi.CultureName") cultureName: String = "fr-FR",
        @Query("ContextWebApi.SessionId") sessionId: String?,
        @Query("ContextWebApi.AccessMode") accessMode: String?,
        @Query("ContextWebApi.SalesMode") salesMode: String = "VAD",
        @Query("ContextWebApi.EquipmentReference") equipmentReference: String = "B1TW-APPL-TRANSITAPP-",
        @Query("ContextWebApi.Login") login: String,
        @Query("UserCode") userCode: String
    ): Call<List<CardEntity>>
}
