/*
 * Holds one stop-place suggestion as a Serializable value whose nullable constructor arguments are
 * replaced by defaults, so every property is non-null after construction. Equality and hashing
 * cover all five fields, including the private type and coordinates.
 */
package com.orange.oab.smirt.domain.model

import extensions.defaultString
import java.io.Serializable

class StopPlaceAutoComplete(searchId: String? = null,
                            type: String? = null,
                            searchLabel: String? = null,
                            latitude: Double? = null,
                            longitude: Double? = null) : Serializable {

    val searchId: String = searchId ?: String.defaultString()

    private val type: String = type ?: String.defaultString()

    val searchLabel: String = searchLabel ?: String.defaultString()

    /**
     * A missing coordinate becomes 0.0, so a suggestion with no position compares equal to one
     * placed exactly at 0.0 on that axis.
     */
    private val latitude: Double = latitude ?: 0.0

    private val longitude: Double = longitude ?: 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StopPlaceAutoComplete

        if (searchId != other.searchId) return false
        if (type != other.type) return false
        if (searchLabel != other.searchLabel) return false
        if (latitude != other.latitude) return false
        return longitude == other.longitude
    }

    /**
     * Combines the same five fields that equals compares, in the same order, so equal suggestions
     * always give equal hash codes.
     */
    override fun hashCode(): Int {
        var result = searchId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + searchLabel.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

}
