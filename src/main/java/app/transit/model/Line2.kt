package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One line of a line list.
 */
data class Line2(
    @c_2("data") val line: LineResponseDataEntity
)
