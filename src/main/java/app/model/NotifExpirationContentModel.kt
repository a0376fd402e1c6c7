/*
 * Gson-mapped expiration details for a media item, with the expiration date kept as an unparsed
 * string.
 */
package app.model

import com.google.gson.annotations.SerializedName as c_2

data class NotifExpirationContentModel(
    @c_2("mediaSerialNumber")
    val mediaSerialNumber: String?,
    @c_2("expirationDate")
    val expirationDate: String?,
    @c_2("networkName")
    val networkName: String?,
    @c_2("networkId")
    val networkId: String?,
)
