/*
 * Holds a list of NetworkItem values alongside the count, skip and limit integers from the JSON.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class NetworkResponseData(
    @c_2("count") val count: Int,
    @c_2("skip") val skip: Int,
    @c_2("limit") val limit: Int,
    @c_2("list") val list: List<NetworkItem>,
)
