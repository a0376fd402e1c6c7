/*
 * Wraps the JSON data key; null when the key is absent.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class VersionResponseData(
	@c_2 ("data") val data: VersionResponse? = null
)
