/*
 * Gson model pairing a template value with its format, defaulting to "filtered_html".
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class AdminMailTemplate(
    @c_2("value") val value: String? = null,
    @c_2("format") val format: String = "filtered_html"
)
