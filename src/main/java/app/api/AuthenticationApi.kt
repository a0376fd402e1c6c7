/*
 * Declares the authentication calls that ApiServiceFactory builds on its plain client. authorize
 * and getToken form the PKCE exchange driven by AuthInterceptor, and the two v2 calls take a whole
 * Cookie header value from the caller.
 */
package app.api

import app.transit.model.AuthResponse
import app.transit.model.TokenResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthenticationApi {
    /**
     * The body is nullable because AuthInterceptor reads only the status and the Location header
     * of this response.
     */
    @GET("AUTH.API/authorize")
    fun authorize(
        @Query("authorizationRequest.code_challenge") codeChallenge: String,
        @Query("authorizationRequest.code_challenge_method") codeChallengeMethod: String,
        @Query("authorizationRequest.redirect_uri") redirectUri: String,
        @Query("authorizationRequest.client_id") clientId: String
    ): Call<ResponseBody?>

    /**
     * All four values travel in the query string despite the POST, and the verifier must match the
     * challenge sent to authorize.
     */
    @POST("AUTH.API/token")
    fun getToken(
        @Query("authorizationGrant.code_verifier") codeVerifier: String,
        @Query("authorizationGrant.code") code: String,
        @Query("authorizationGrant.redirect_uri") redirectUri: String,
        @Query("authorizationGrant.client_id") clientId: String
    ): Call<TokenResponse>

    @POST("AUTH.API/v2/anonymousauth")
    fun createAnonymousAuth(
        @Header("Cookie") token: String
    ): Call<AuthResponse>

    /**
     * The web token (WAuthToken) of the signed-in user, whose XAuthToken goes in the Cookie header.
     */
    @POST("AUTH.API/v2/wauthtoken")
    fun getWAuthToken(
        @Header("Cookie") cookie: String
    ): Call<AuthResponse>
}
