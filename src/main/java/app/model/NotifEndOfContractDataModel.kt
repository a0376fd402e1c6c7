/*
 * Carries end-of-contract notification data read by Gson under keys identical to the property
 * names, with the expiration date left as an unparsed string.
 */
package app.model

import com.google.gson.annotations.SerializedName as c_2

data class NotifEndOfContractDataModel(
    @c_2("contractSerialNumber")
    val contractSerialNumber: String?,
    @c_2("mediaSerialNumber")
    val mediaSerialNumber: String?,
    @c_2("titleProduct")
    val titleProduct: String?,
    @c_2("expirationDate")
    val expirationDate: String?,
    @c_2("networkName")
    val networkName: String?,
    @c_2("networkId")
    val networkId: String?,
)
