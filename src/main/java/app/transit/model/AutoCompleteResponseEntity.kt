/*
 * Gson model of one autocomplete suggestion: id, type, display label and position.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent JSON keys stay null.
 */
data class AutoCompleteResponseEntity(
    @field:SerializedName("searchId")
    val searchId: String? = null,
    @field:SerializedName("type")
    val type: String? = null,
    @field:SerializedName("searchLabel")
    val searchLabel: String? = null,
    @field:SerializedName("latitude")
    val latitude: Double? = null,
    @field:SerializedName("longitude")
    val longitude: Double? = null
)
