/*
 * Wraps one reload item from JSON, carrying only its category string.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class ItemWebApi(
    @c_2("ItemCategory") val itemCategory: String? = null,
)
