/*
 * One page of lines, where count, skip and limit describe the paging around list.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class LineResponseData(
    @c_2("count")
    val count: Int,
    @c_2("skip")
    val skip: Int,
    @c_2("limit")
    val limit: Int,
    @c_2("list")
    val list: List<Line2>
)
