package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One map marker of a search result.
 */
data class QualitySource(
    @c_2("data") val mapMarker: MapMarkerEntity
)
