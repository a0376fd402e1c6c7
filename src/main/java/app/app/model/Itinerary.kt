/*
 * Holds one journey: counts, times, distances, price, labels, endpoints and lists of steps, paths,
 * trips, sections and legs. Each nullable constructor argument is replaced by a default when the
 * object is built, so every property is non-null, and each list argument is copied into a new
 * list. Equality and the hash cover every property except startPoint and endPoint, including the
 * private ones and the two mutable ones, valid and extraTrips.
 */
package app.model

import com.orange.oab.smirt.domain.model.TravelSection
import java.util.Date
import extensions.defaultBoolean
import extensions.defaultDouble
import extensions.defaultInt
import extensions.defaultString

class Itinerary(changes: Int? = null, duration: Int? = null, departureDate: Date? = null,
                arrivalDate: Date? = null, title: String? = null, summary: String? = null,
                totalDistance: Double? = null, label: String? = null, walkingDistance: Double? = null,
                description: String? = null, price: Double? = null, endLabel: String? = null,
                startPoint: GeoPoint? = null, startLabel: String? = null, startAddress: String? = null,
                endPoint: GeoPoint? = null, endAddress: String? = null,
                steps: List<TravelSectionDisruption>? = null,
                paths: List<ShapePolyline>? = null,
                trips: List<TravelModality>? = null,
                sections: List<TravelSection>? = null,
                legs: List<Cost>? = null,
                valid: Boolean? = null,
                extraTrips: List<TravelModality>? = null, rating: Double? = null) {
    val changes: Int = changes ?: Int.defaultInt()
    val duration: Int = duration ?: Int.defaultInt()
    /**
     * A null date falls back to the current time at construction, so two itineraries built without
     * dates at different moments compare unequal.
     */
    val departureDate: Date = departureDate ?: Date()
    val arrivalDate: Date = arrivalDate ?: Date()
    val title: String = title ?: String.defaultString()
    val summary: String = summary ?: String.defaultString()
    val totalDistance: Double = totalDistance ?: 0.0
    val label: String = label ?: String.defaultString()
    val walkingDistance: Double = walkingDistance ?: 0.0
    /**
     * Private, yet still compared in equals and mixed into hashCode.
     */
    private val description: String = description ?: String.defaultString()
    val price: Double = price ?: 0.0
    val endLabel: String = endLabel ?: String.defaultString()
    /**
     * Substitutes a point built from the default doubles rather than leaving it null; the result
     * is ignored by equals and hashCode anyway.
     */
    val startPoint: GeoPoint = startPoint ?: GeoPoint(Double.defaultDouble(), Double.defaultDouble())
    val startLabel: String = startLabel ?: String.defaultString()
    val startAddress: String = startAddress ?: String.defaultString()
    val endPoint: GeoPoint = endPoint ?: GeoPoint(Double.defaultDouble(), Double.defaultDouble())
    val endAddress: String = endAddress ?: String.defaultString()
    /**
     * toList copies the caller's list, so later changes to that list do not show up here.
     */
    val steps: List<TravelSectionDisruption> = steps?.toList() ?: emptyList()
    val paths: List<ShapePolyline> = paths?.toList() ?: emptyList()
    val trips: List<TravelModality> = trips?.toList() ?: emptyList()
    val sections: List<TravelSection> = sections?.toList() ?: emptyList()
    val legs: List<Cost> = legs?.toList() ?: emptyList()
    /**
     * Mutable and part of equals and hashCode, so reassigning it after the object is used as a key
     * in a hash-based map or set changes its hash.
     */
    var valid: Boolean = valid ?: Boolean.defaultBoolean()
    /**
     * Reassignable like valid, and it also takes part in equality and the hash.
     */
    var extraTrips: List<TravelModality> = extraTrips?.toList() ?: emptyList()
    /**
     * Private and otherwise unused here, but still affects equality and the hash.
     */
    private val rating: Double = rating ?: 0.0

    /**
     * Requires the exact same runtime class, so a subclass instance is never equal to an
     * Itinerary, and it returns at the first differing field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Itinerary

        // startPoint and endPoint are not part of the comparison
        if (changes != other.changes) return false
        if (duration != other.duration) return false
        if (departureDate != other.departureDate) return false
        if (arrivalDate != other.arrivalDate) return false
        if (title != other.title) return false
        if (summary != other.summary) return false
        if (totalDistance != other.totalDistance) return false
        if (label != other.label) return false
        if (walkingDistance != other.walkingDistance) return false
        if (description != other.description) return false
        if (price != other.price) return false
        if (endLabel != other.endLabel) return false
        if (startLabel != other.startLabel) return false
        if (startAddress != other.startAddress) return false
        if (endAddress != other.endAddress) return false
        if (steps != other.steps) return false
        if (paths != other.paths) return false
        if (trips != other.trips) return false
        if (sections != other.sections) return false
        if (legs != other.legs) return false
        if (valid != other.valid) return false
        if (extraTrips != other.extraTrips) return false
        if (rating != other.rating) return false

        return true
    }

    /**
     * Folds the same fields as equals with a multiplier of 31, letting Int overflow wrap; for
     * example, changes 1 and duration 2 give 31 * 1 + 2 = 33 before the dates are folded in.
     */
    override fun hashCode(): Int {
        var result = changes
        result = 31 * result + duration
        result = 31 * result + departureDate.hashCode()
        result = 31 * result + arrivalDate.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + totalDistance.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + walkingDistance.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + endLabel.hashCode()
        result = 31 * result + startLabel.hashCode()
        result = 31 * result + startAddress.hashCode()
        result = 31 * result + endAddress.hashCode()
        result = 31 * result + steps.hashCode()
        result = 31 * result + paths.hashCode()
        result = 31 * result + trips.hashCode()
        result = 31 * result + sections.hashCode()
        result = 31 * result + legs.hashCode()
        result = 31 * result + valid.hashCode()
        result = 31 * result + extraTrips.hashCode()
        result = 31 * result + rating.hashCode()
        return result
    }
}
