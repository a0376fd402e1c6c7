/*
 * Holds a stop's version id, stop id, name and coordinates, using shared defaults for null
 * arguments so that every property is non-null. All fields are read-only, and equality and hashing
 * compare all five.
 */
package com.orange.oab.smirt.domain.model

import java.io.Serializable
import extensions.defaultInt
import extensions.defaultString

class StopModel(
    versionId: Int? = null,
    stopId: Int? = null,
    name: String? = null,
    latitude: Double? = null,
    longitude: Double? = null
    ): Serializable {
    val versionId = versionId ?: Int.defaultInt()
    val stopId = stopId ?: Int.defaultInt()
    val name = name ?: String.defaultString()
    val latitude = latitude ?: 0.0
    val longitude = longitude ?: 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StopModel

        if (versionId != other.versionId) return false
        if (stopId != other.stopId) return false
        if (name != other.name) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from versionId itself and folds the other fields in the order equals
        // checks them, multiplying by 31 at each step.
        var result = versionId
        result = 31 * result + stopId
        result = 31 * result + name.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }


}
