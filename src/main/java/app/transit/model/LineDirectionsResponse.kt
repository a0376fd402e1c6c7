package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The directions of a line, each with its stops.
 */
data class LineDirectionsResponse(@c_2("data") val directions: List<DirectionResponseEntity>? = null)
