/*
 * Gson model linking a mobility setting id to a modality usage id.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class MobilitySettingEntity(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("modalityUsageId")
    val modalityUsageId: Int
)
