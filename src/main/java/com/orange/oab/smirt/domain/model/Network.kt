/*
 * Holds a network's id, version id and name, replacing null constructor arguments with shared
 * defaults so no field is null. Equality and hashing use all three fields.
 */
package com.orange.oab.smirt.domain.model

import java.io.Serializable
import extensions.defaultInt
import extensions.defaultString

class Network(
    id: Int? = null,
    versionId: Int? = null,
    name: String? = null
) : Serializable {
    val id = id ?: Int.defaultInt()
    val versionId = versionId ?: Int.defaultInt()
    val name = name ?: String.defaultString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Network

        if (id != other.id) return false
        if (versionId != other.versionId) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds id, versionId and name in the order equals checks them, multiplying by 31 at each
        // step.
        var result: Int = id
        result = 31 * result + versionId
        result = 31 * result + name.hashCode()
        return result
    }
}
