/*
 * Pairs a traveler count with a profile type; the count defaults to -1 and stays mutable.
 */
package com.orange.oab.smirt.domain.model

class TravelerProfile(travelerCount: Int? = null,
                      profilType: ProfilType? = null) {
    var travelerCount: Int = travelerCount ?: -1
    val profilType: ProfilType = profilType ?: ProfilType.getDefault()

    companion object
}
