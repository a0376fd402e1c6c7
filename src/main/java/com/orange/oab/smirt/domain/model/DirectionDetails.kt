/*
 * Serializable direction with an ordered list of stops. A null name or list is replaced by a
 * default, and the list is copied with toList(). Equality and hashing use both fields, relying on
 * StopModel's equals for the stops.
 */
package com.orange.oab.smirt.domain.model

import extensions.empty
import java.io.Serializable

class DirectionDetails(directionName: String? = null, stopList: List<StopModel>? = null) : Serializable {

    val directionName = directionName ?: String.empty()
    val stopList = stopList?.toList() ?: emptyList()

    override fun hashCode(): Int {
        var result = directionName.hashCode()
        result = 31 * result + stopList.hashCode()

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DirectionDetails

        if (directionName != other.directionName) return false
        if (stopList != other.stopList) return false

        return true
    }
}
