/*
 * A count plus QualitySource items read from the list key.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class MapMarkerResponseData(
    @c_2("count")
    val count: Int,

    @c_2("list")
    val itemList: List<QualitySource>
)
