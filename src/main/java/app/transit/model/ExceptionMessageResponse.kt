/*
 * Reads one exceptionMessage string, left null when that key is absent.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class ExceptionMessageResponse(
    @c_2("exceptionMessage")
    val exceptionMessage: String? = null
)
