/*
 * Gson model pairing a maximum duration with a modality usage, without defaults.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class FeedersGetEntity(
    @field:SerializedName("maxDuration")
    val maxDuration: Int,
    @field:SerializedName("modalityUsage")
    val modalityUsage: ModalityUsageResponseEntity
)
