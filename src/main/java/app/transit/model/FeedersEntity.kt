/*
 * Pairs a modality usage id and maximum duration, from the modalityUsage and maxDuration keys.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class FeedersEntity(
    @c_2("modalityUsage")
    val modalityUsageId: Int,

    @c_2("maxDuration")
    val maximumDuration: Int
)
