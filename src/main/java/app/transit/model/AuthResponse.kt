/*
 * Reply with a nullable data payload and a nullable list of Error codes.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class AuthResponse(
    @c_2("data")
    val data: Data? = null,

    @c_2("errors")
    val errors: List<Error>? = null
)
