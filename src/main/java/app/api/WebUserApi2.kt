/*
 * Retrofit interface that removes a web user with a DELETE, passing all context as query
 * parameters.
 */
package app.api

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Query

interface WebUserApi2 {

    /**
     * Defaults cover most context fields, so callers supply only login, userCode, sessionId and
     * accessMode; a null sessionId or accessMode is dropped from the query.
     */
    @DELETE("WS_VAD/user/removewebuser")
    fun removeWebUser(
        @Query("ContextWebApi.AccessType") accessType: String = "Mobile",
        @Query("ContextWebApi.CultureName") cultureName: String = "fr-FR",
        @Query("ContextWebApi.SessionId") sessionId: String?,
        @Query("ContextWebApi.AccessMode") accessMode: String?,
        @Query("ContextWebApi.SalesMode") salesMode: String = "VAD",
        @Query("ContextWebApi.EquipmentReference") equipmentReference: String = "B1TW-APPL-PASSPASS-",
        @Query("ContextWebApi.Login") login: String,
        @Query("UserCode") userCode: String,
    ): Call<Boolean>
}
