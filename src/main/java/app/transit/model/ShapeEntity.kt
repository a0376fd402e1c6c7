/*
 * Polyline string and distance for one travel section, indexed by travelSectionIdx.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class ShapeEntity(
    @c_2("travelSectionIdx")
    val travelSectionId: Int,

    @c_2("polyline")
    val polyline: String,

    @c_2("distance")
    val distance: Double
)
