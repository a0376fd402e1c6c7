/*
 * Serializable favorite that can hold a network, a stop, a line, a direction, an address and a
 * label. Each of these is replaced by a new default instance or by empty() when null, while
 * equivalentPointDetail and stopPlaceType may stay null. Favorite does not override equals, so
 * plain == compares identity, and field-by-field comparison goes through isSameAs.
 */
package com.orange.oab.smirt.domain.model

import extensions.empty
import java.io.Serializable

class Favorite(
        type: FavoriteType? = null,
        network: Network? = null,
        place: StopPlace? = null,
        line: Line? = null,
        direction: String? = null,
        item: StartArrivalItem? = null,
        label: String? = null,
        equivalentPointDetail: MobilityEquivalentPointDetail? = null,
        stopPlaceType: String? = null
) : Serializable {

    val favoriteType: FavoriteType = type ?: FavoriteType.NONE
    val network: Network = network ?: Network()
    val stop: StopPlace = place ?: StopPlace()
    val line: Line = line ?: Line()
    val direction: String = direction ?: String.empty()
    val address: StartArrivalItem = item ?: StartArrivalItem()
    val label: String = label ?: String.empty()
    var equivalentPointDetail: MobilityEquivalentPointDetail? = equivalentPointDetail
    val stopPlaceType = stopPlaceType

    /**
     * Compares all nine properties with their types' equals. MobilityEquivalentPointDetail defines
     * no equals, so equivalentPointDetail matches only when both sides hold the same instance or
     * both are null.
     */
    fun isSameAs(other : Favorite): Boolean {
        return this.favoriteType == other.favoriteType &&
                this.network == other.network &&
                this.stop == other.stop &&
                this.line == other.line &&
                this.direction == other.direction &&
                this.address == other.address &&
                this.label == other.label &&
                this.equivalentPointDetail == other.equivalentPointDetail &&
                this.stopPlaceType == other.stopPlaceType
    }
}
