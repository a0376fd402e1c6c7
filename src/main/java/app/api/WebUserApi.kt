/*
 * Fetches and updates a web user addressed by login, which Retrofit URL-encodes into the path.
 */
package app.api

import app.transit.model.ModifyWebUserResponse
import app.transit.model.WebUserBody
import app.transit.model.WebUserResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface WebUserApi {
    @GET("MCP.ID.API/webuser/get/{login}")
    fun getWebUser(
        @Path("login") login: String
    ): Call<WebUserResponse>

    /**
     * Sent as a PUT whose body the converter serializes.
     */
    @PUT("MCP.ID.API/webuser/ModifyWebUser/{login}")
    fun updateWebUser(
        @Path("login") login: String,
        @Body body: WebUserBody
    ): Call<ModifyWebUserResponse>
}
