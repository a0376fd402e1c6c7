/*
 * Holds one holder profile entry: a label with its expiration date string.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class HolderProfile(
    @c_2("ExpirationDate") val expirationDate: String? = null,
    @c_2("Label") val label: String? = null
)
