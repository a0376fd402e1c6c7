package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One page of the lines of a network.
 */
data class LinesResponse(@c_2("data") val page: LineResponseData? = null)
