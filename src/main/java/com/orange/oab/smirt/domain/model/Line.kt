/*
 * Serializable transit line description. A null lineId or versionId defaults to -2, a null
 * externalId to the string "-2", the names to empty(), and directionNames to an empty copied list.
 * Equality and hashing use all six fields.
 */
package com.orange.oab.smirt.domain.model

import extensions.empty
import java.io.Serializable

class Line(
        lineId: Int? = null,
        versionId: Int? = null,
        externalId: String? = null,
        name: String? = null,
        networkName: String? = null,
        directionNames: List<String>? = null) : Serializable {

    /**
     * Every Line built without lineId gets this same value, so such lines match on it and are told
     * apart only by the remaining fields.
     */
    val lineId = lineId ?: -2
    val versionId = versionId ?: -2
    val externalId = externalId ?: "-2"
    val name = name ?: String.empty()
    val networkName = networkName ?: String.empty()
    val directionNames = directionNames?.toList() ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Line

        if (lineId != other.lineId) return false
        if (versionId != other.versionId) return false
        if (externalId != other.externalId) return false
        if (name != other.name) return false
        if (networkName != other.networkName) return false
        if (directionNames != other.directionNames) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with lineId itself. For a default line, the first step gives 31 * -2 + -2
        // = -64 before externalId's hash is folded in.
        var result = lineId
        result = 31 * result + versionId
        result = 31 * result + externalId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + networkName.hashCode()
        result = 31 * result + directionNames.hashCode()

        return result
    }
}
