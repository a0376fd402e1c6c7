/*
 * Reads a list from the JSON key "Objet du message", which contains spaces.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class SubjectTypeResponse(
    @field:SerializedName("Objet du message")
    val info: List<Content>? = null
)
