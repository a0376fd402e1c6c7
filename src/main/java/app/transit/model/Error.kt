/*
 * One error entry whose only field, the code string, may be null.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class Error(
    @c_2("code")
    val code: String? = null
)
