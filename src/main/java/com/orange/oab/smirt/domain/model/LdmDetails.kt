/*
 * Serializable stop-place record holding identifiers, a name, coordinates and a type. Null strings
 * and ids become empty() defaults, and null coordinates become 0.0. Equality and hashing cover all
 * seven fields, including the private networkName, so two records with identical public values can
 * still be unequal.
 */
package com.orange.oab.smirt.domain.model

import extensions.empty
import java.io.Serializable

class LdmDetails(
        funcId: Long? = null,
        version: Int? = null,
        networkName: String? = null,
        name: String? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        stopPlaceType: String? = null
) : Serializable {

    val funcId = funcId ?: Long.empty()
    val version = version ?: Int.empty()
    private val networkName = networkName ?: String.empty()
    val name = name ?: String.empty()
    val latitude = latitude ?: 0.0
    val longitude = longitude ?: 0.0
    val stopPlaceType = stopPlaceType ?: String.empty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LdmDetails

        if (funcId != other.funcId) return false
        if (version != other.version) return false
        if (networkName != other.networkName) return false
        if (name != other.name) return false
        // latitude and longitude are non-null Doubles, so != compares the exact values;
        // coordinates that differ only by rounding make the records unequal.
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (stopPlaceType != other.stopPlaceType) return false

        return true
    }

    override fun hashCode(): Int {
        // funcId is a Long, so its hashCode folds both 32-bit halves into an Int, while version,
        // an Int, is added directly.
        var result = funcId.hashCode()
        result = 31 * result + version
        result = 31 * result + networkName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + stopPlaceType.hashCode()

        return result
    }
}
