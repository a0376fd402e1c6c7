/*
 * Maps one modality usage record, with its id, modality, usage and a default speed integer.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class ModalityUsageResponseEntity(
    @SerializedName("modalityUsageId") val modalityId: Int,
    @SerializedName("modality") val modality: String,
    @SerializedName("usage") val usage: String,
    @SerializedName("defaultSpeed") val defaultSpeed: Int
)
