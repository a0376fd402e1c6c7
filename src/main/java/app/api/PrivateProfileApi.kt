/*
 * Retrofit interface that posts a private profile body and reads back a PostProfileResponse.
 */
package app.api

import app.transit.model.PostProfileBodyParameter
import app.transit.model.PostProfileResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PrivateProfileApi {

    @POST("MCP.ID.API/profiles/private")
    fun postPrivateProfile(
        @Body body: PostProfileBodyParameter
    ): Call<PostProfileResponse>
}
