/*
 * Holds a list of profiles read by Gson, together with its count, skip and limit paging values.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class ProfileResponseData(
    @SerializedName("list")
    val profileList: List<Profile>,
    @SerializedName("count")
    val count: Int,
    @SerializedName("skip")
    val skip: Int,
    @SerializedName("limit")
    val limit: Int,
)
