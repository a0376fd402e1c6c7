package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The shape of one travel section of an itinerary.
 */
data class CostEntity(
    @c_2("data") val detail: ShapeEntity
)
