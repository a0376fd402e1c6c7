/*
 * Gson model for a places reply; "data" holds one object, not a list.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class GooglePlacesResponse(@field:SerializedName("data") val data: GooglePlacesResponseData? = null)
