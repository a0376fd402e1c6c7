/*
 * Wraps one RdexJourney, using an empty one when none is given; equals and hashCode both delegate
 * to it, the hash being the journey's hash times 31.
 */
package app.model

class RdexModel(journey: RdexJourney? = null) {
    val journey: RdexJourney = journey ?: RdexJourney()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RdexModel

        if (journey != other.journey) return false

        return true
    }

    override fun hashCode(): Int {
        return journey.hashCode() * 31
    }

}
