/*
 * Describes a polyline shape by id, label and weight, filling nulls with defaults and giving value
 * equality.
 */
package app.model

import extensions.defaultInt
import extensions.defaultString

class ShapePolyline(id: Int? = null, label: kotlin.String? = null, weight: Double? = null) {
    val id = id ?: Int.defaultInt()
    val label = label ?: String.defaultString()
    /**
     * A missing weight becomes 0.0 rather than a shared helper default.
     */
    val weight = weight ?: 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as ShapePolyline

        if (id != other.id) return false
        if (label != other.label) return false
        if (weight != other.weight) return false

        return true
    }

    /**
     * Folds the three fields with multiplier 31, matching the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + label.hashCode()
        result = 31 * result + weight.hashCode()
        return result
    }
}
