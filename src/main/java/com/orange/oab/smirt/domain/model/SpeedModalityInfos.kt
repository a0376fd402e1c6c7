/*
 * Pairs a modality and a speed with an integer percentage, all non-null. Equality, hashing and
 * toString cover those three fields.
 */
package com.orange.oab.smirt.domain.model

import java.io.Serializable

class SpeedModalityInfos(
    val modality: String,
    val speed: String,
    val percentage: Int
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpeedModalityInfos) return false

        if (modality != other.modality) return false
        if (speed != other.speed) return false
        if (percentage != other.percentage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modality.hashCode()
        result = 31 * result + speed.hashCode()
        // percentage is added as is, so a large value simply wraps in the Int fold.
        result = 31 * result + percentage
        return result
    }

    override fun toString(): String = "SpeedModalityInfos(modality=$modality, speed=$speed, percentage=$percentage)"
}
