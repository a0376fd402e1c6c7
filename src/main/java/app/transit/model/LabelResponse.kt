/*
 * Wraps a single optional label string read from the ResponseLabel key.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class LabelResponse(
    @SerializedName("ResponseLabel")
    val responseLabel: String? = null
)
