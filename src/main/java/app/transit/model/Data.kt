/*
 * Holds four optional strings, each null by default, under JSON keys spelled the same as the
 * property names.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class Data(
    @c_2("id") val id: String? = null,
    @c_2("preferredCulture") val preferredCulture: String? = null,
    @c_2("token") val token: String? = null,
    @c_2("userAccountCode") val userAccountCode: String? = null,
)
