package app.api

import app.transit.model.AuthParameters
import app.transit.model.AuthResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {

    /**
     * DELETE and POST share this path, so only the HTTP verb selects the operation.
     */
    @DELETE("AUTH.API/v2/webuserauth")
    fun deleteAuth(): Call<Unit>

    /**
     * Only the status is read: a 2xx reply means the user session is still open.
     */
    @GET("AUTH.API/v2/webuserauth")
    fun getOnlineStatus(): Call<Unit>

    @POST("AUTH.API/v2/webuserauth")
    fun postAuth(
        @Body body: AuthParameters
    ): Call<AuthResponse>
}
