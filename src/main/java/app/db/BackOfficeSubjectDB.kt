/*
 * Holds one back-office subject read by Gson, each field mapped from its same-named JSON key.
 */
package app.db

import com.google.gson.annotations.SerializedName

data class BackOfficeSubjectDB(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("requestType")
    val requestType: Int? = null,

    @SerializedName("subjectLabel")
    val subjectLabel: String? = null
) {
    /**
     * Prints all three fields, nulls included, in declaration order.
     */
    override fun toString(): String =
        "BackOfficeSubjectDB(name=$name, requestType=$requestType, subjectLabel=$subjectLabel)"
}
