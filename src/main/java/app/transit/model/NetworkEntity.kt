/*
 * Models a network with id, version, name and priority; the JSON key version fills versionId.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class NetworkEntity(
    @c_2("funcId") val funcId: Int,
    @c_2("version") val versionId: Int,
    @c_2("name") val name: String,
    @c_2("priority") val priority: Int
)
