/*
 * Gson line model where JSON funcId, version and shortName fill lineId, versionId and name.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class LineResponseDataEntity(
    @c_2("funcId") val lineId: Int,
    @c_2("version") val versionId: Int,
    @c_2("externalId") val externalId: String,
    @c_2("shortName") val name: String
)
