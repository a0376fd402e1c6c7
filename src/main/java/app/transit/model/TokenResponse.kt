package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The reply of the PKCE token call; only the access token is read.
 */
data class TokenResponse(@c_2("access_token") val accessToken: String? = null)
