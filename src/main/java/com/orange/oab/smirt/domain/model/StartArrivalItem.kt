/*
 * Describes a start or arrival point for a search: an id, its kind, coordinates, a label and an
 * optional favorite label. Null constructor arguments fall back to shared defaults, MOBILITY_POINT
 * or 0.0, so only favoriteLabel stays nullable. Equality and hashing cover all six fields. The
 * companion builds the current-position entry from a string resource.
 */
package com.orange.oab.smirt.domain.model

import android.content.Context
import fr.passpass.application.android.R
import java.io.Serializable
import extensions.defaultString

class StartArrivalItem(
    searchId: String? = null,
    itemType: StartArrivalItemType? = null,
    latitude: Double? = null,
    longitude: Double? = null,
    label: String? = null,
    favoriteLabel: String? = null
    ): Serializable {
    val searchId = searchId ?: String.defaultString()
    val itemType = itemType ?: StartArrivalItemType.MOBILITY_POINT
    /**
     * latitude, longitude and favoriteLabel are mutable and are read by equals and hashCode, so
     * changing one while the item is a hash set member or map key leaves it under its old hash.
     */
    var latitude = latitude ?: 0.0
    var longitude = longitude ?: 0.0
    val label = label ?: String.defaultString()
    var favoriteLabel: String? = favoriteLabel


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StartArrivalItem

        if (searchId != other.searchId) return false
        if (itemType != other.itemType) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (label != other.label) return false
        if (favoriteLabel != other.favoriteLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchId.hashCode()
        result = 31 * result + itemType.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (favoriteLabel?.hashCode() ?: 0)
        return result
    }

    companion object {
        fun createMyPositionItem(context: Context): StartArrivalItem {
            return StartArrivalItem(
                "MY_POSITION_SEARCH_ID",
                StartArrivalItemType.MY_POSITION, 0.0, 0.0, context.getString(R.string.label_my_current_position))
        }
    }
}
