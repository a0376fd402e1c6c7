package app.transit.model

import n4.c_2

/**
 * data defaults to null, so check it before reading.
 */
data class VersionResponseData(
	@c_2 ("data") val data: VersionResponse? = null
)
