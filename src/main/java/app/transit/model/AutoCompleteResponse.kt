/*
 * Gson model for an autocomplete reply; its "data" key holds entries.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class AutoCompleteResponse(@field:SerializedName("data") val data: List<AutoCompleteResponseData>? = null)
