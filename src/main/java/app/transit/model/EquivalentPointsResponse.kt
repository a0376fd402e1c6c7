package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The ids of the stops equivalent to a mobility point.
 */
data class EquivalentPointsResponse(@c_2("data") val points: List<Int>? = null)
