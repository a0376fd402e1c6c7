/*
 * Describes a named contact subject entry that pairs a numeric request type with a subject label
 * and name; all of these are optional.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("name") val name: String? = null,
    @SerializedName("requestType") val requestType: Int? = null,
    @SerializedName("subjectLabel") val subjectLabel: String? = null,
    @SerializedName("subjectName") val subjectName: String? = null
)
