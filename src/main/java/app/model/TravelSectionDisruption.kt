/*
 * Holds a section number and its disruptions, replacing nulls at construction so that equality and
 * hashing compare plain values.
 */
package app.model

import extensions.defaultValue

class TravelSectionDisruption(
    sectionNumber: Int? = null,
    sections: List<Disruption>? = null,
) {
    val sectionNumber: Int = sectionNumber ?: Int.defaultValue()
    /**
     * toList copies the caller's list, so later changes to that list don't reach this object.
     */
    val sections: List<Disruption> = sections?.toList() ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires an exact class match, so an instance of a subclass never equals this type.
        if (other?.javaClass != javaClass) {
            return false
        }

        other as TravelSectionDisruption

        if (sectionNumber != other.sectionNumber) {
            return false
        }
        if (sections != other.sections) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = sectionNumber
        result = 31 * result + sections.hashCode()
        return result
    }
}
