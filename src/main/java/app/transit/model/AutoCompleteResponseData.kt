/*
 * Wraps one autocomplete entry, itself nested under another "data" key.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class AutoCompleteResponseData(@field:SerializedName("data") val entity: AutoCompleteResponseEntity? = null)
