package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The map markers found in a box.
 */
data class SearchResponse(@c_2("data") val data: MapMarkerResponseData? = null)
