/*
 * Carries a login, password and preferred culture, all required, under matching JSON keys.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class AuthParameters(
    @c_2("login")
    val login: String,

    @c_2("password")
    val password: String,

    @c_2("preferredCulture")
    val preferredCulture: String
)
