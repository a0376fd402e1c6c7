/*
 * Models the reply to a web user change as nullable parts: a data string, errors, links, rels and
 * a resource type.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class ModifyWebUserResponse(
    @SerializedName("data")
    val `data`: String? = null,
    @SerializedName("errors")
    val errors: List<Error>? = null,
    @SerializedName("links")
    val links: List<Any>? = null,
    @SerializedName("rels")
    val rels: List<String>? = null,
    @SerializedName("resourceType")
    val resourceType: String? = null
) {
    /**
     * Each error has a code, a label and the member names it concerns.
     */
    data class Error(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("memberNames")
        val memberNames: List<String>? = null
    )
}
