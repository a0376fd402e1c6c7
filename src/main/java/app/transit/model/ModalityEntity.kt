/*
 * Gson model of a modality and its use; JSON key "use" fills usage.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class ModalityEntity(
    @field:SerializedName("modality")
    val modality: String,
    @field:SerializedName("use")
    val usage: String
)
