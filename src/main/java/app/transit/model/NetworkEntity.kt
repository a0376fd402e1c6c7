package app.transit.model

import n4.c_2

/**
 * The c_2 string "version" differs from the property name versionId.
 */
data class NetworkEntity(
    @c_2("funcId") val funcId: Int,
    @c_2("version") val versionId: Int,
    @c_2("name") val name: String,
    @c_2("priority") val priority: Int
)
