/*
 * Describes a stop place that can serve as a search point, holding a search id, point kind, stop
 * and version ids, name, a TravelPrefFilterType category and coordinates. Null arguments fall back
 * to shared defaults, MOBILITY_POINT, NO_PREF or 0.0. Equality and hashing cover all eight fields.
 */
package com.orange.oab.smirt.domain.model

import java.io.Serializable
import extensions.defaultInt
import extensions.defaultString

/**
 * The constructor takes longitude before latitude, so callers passing positional arguments must
 * use that order.
 */
class StopPlace(
    searchId: String? = null,
    itemType: StartArrivalItemType? = null,
    stopId: Int? = null,
    versionId: Int? = null,
    name: String? = null,
    stopPlaceType: TravelPrefFilterType? = null,
    longitude: Double? = null,
    latitude: Double? = null
    ): Serializable {
    val searchId = searchId ?: String.defaultString()
    val itemType = itemType ?: StartArrivalItemType.MOBILITY_POINT
    val stopId = stopId ?: Int.defaultInt()
    val versionId = versionId ?: Int.defaultInt()
    val name: String = name ?: String.defaultString()
    val stopPlaceType = stopPlaceType ?: TravelPrefFilterType.NO_PREF
    /**
     * The coordinates are the only mutable fields, and equals and hashCode read them, so changing
     * one on an instance held in a hash-based collection leaves it under its old hash.
     */
    var longitude = longitude ?: 0.0
    var latitude = latitude ?: 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StopPlace

        if (searchId != other.searchId) return false
        if (itemType != other.itemType) return false
        if (stopId != other.stopId) return false
        if (versionId != other.versionId) return false
        if (name != other.name) return false
        if (stopPlaceType != other.stopPlaceType) return false
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchId.hashCode()
        result = 31 * result + itemType.hashCode()
        result = 31 * result + stopId
        result = 31 * result + versionId
        result = 31 * result + name.hashCode()
        result = 31 * result + stopPlaceType.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        return result
    }
}
