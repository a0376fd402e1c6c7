/*
 * Describes a journey from departure to arrival, replacing each null argument with an empty title
 * or a new PersonModel or PlaceModel, so no property is null; RdexModel builds its own equals and
 * hashCode on this class's.
 */
package app.model

import extensions.empty

class RdexJourney(title: String? = null, departure: PersonModel? = null, arrival: PersonModel? = null, departureDetails: PlaceModel? = null, arrivalDetails: PlaceModel? = null) {
    val title: String = title ?: String.empty()
    /**
     * Each default is a new PersonModel, so two journeys built without a departure compare equal
     * only if PersonModel defines value equality.
     */
    val departure: PersonModel = departure ?: PersonModel()
    private val arrival: PersonModel = arrival ?: PersonModel()
    val departureDetails: PlaceModel = departureDetails ?: PlaceModel()
    val arrivalDetails: PlaceModel = arrivalDetails ?: PlaceModel()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RdexJourney

        // Fields are compared one by one, and the first difference returns false.
        if (title != other.title) return false
        if (departure != other.departure) return false
        if (arrival != other.arrival) return false
        if (departureDetails != other.departureDetails) return false
        if (arrivalDetails != other.arrivalDetails) return false

        return true
    }

    // arrival takes part in equals but not in the hash
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + departure.hashCode()
        result = 31 * result + departureDetails.hashCode()
        result = 31 * result + arrivalDetails.hashCode()
        return result
    }
}
