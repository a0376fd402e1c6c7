/*
 * Models one leg of a trip as a Serializable value: every nullable constructor argument except
 * carPoolingDetails is replaced by a default, so callers read non-null properties. Equality and
 * hashing walk all twenty-five fields in the same order, private ones included, and
 * carPoolingDetails is compared through its own equals. Missing dates default to the construction
 * time, which makes such sections depend on when they were built.
 */
package com.orange.oab.smirt.domain.model

import app.model.RdexModel
import app.model.TravelModality
import extensions.defaultBoolean
import extensions.defaultInt
import extensions.defaultString
import java.io.Serializable
import java.util.Date

/**
 * carPoolingDetails is the only parameter without a default, so every call must pass it, even as
 * null; it is stored as given rather than replaced.
 */
class TravelSection(travelSectionId: Int? = null,
                    isPayable: Boolean? = null,
                    modalityTravel: TravelModality? = null,
                    originDescription: String? = null,
                    destinationDescription: String? = null,
                    originName: String? = null,
                    destinationName: String? = null,
                    startDate: Date? = null,
                    arrivalDate: Date? = null,
                    duration: String? = null,
                    distance: Double? = null,
                    networkId: Int? = null,
                    lineId: Int? = null,
                    directionName: String? = null,
                    trainNumber: String? = null,
                    accessibilityList: List<String>? = null,
                    routeHeadSign: String? = null,
                    lineShortName: String? = null,
                    originLat: Double? = null,
                    originLng: Double? = null,
                    destinationLat: Double? = null,
                    destinationLng: Double? = null,
                    routeShortName: String? = null,
                    schoolStatus: String? = null,
                    carPoolingDetails: RdexModel?) : Serializable {

    val travelSectionId: Int = travelSectionId ?: Int.defaultInt()

    private val isPayable: Boolean = isPayable ?: Boolean.defaultBoolean()

    /**
     * A missing modality is replaced by a fresh TravelModality(), so each such section gets its
     * own instance; whether two of them compare equal then depends on how TravelModality defines
     * equals.
     */
    val modalityTravel: TravelModality = modalityTravel ?: TravelModality()

    val originDescription: String = originDescription ?: String.defaultString()

    val destinationDescription: String = destinationDescription ?: String.defaultString()

    val originName: String = originName ?: String.defaultString()

    val destinationName: String = destinationName ?: String.defaultString()

    /**
     * A missing start date becomes the moment of construction, so two sections built from the same
     * null-date input a millisecond apart are not equal and hash differently. The setter is
     * private and this class never calls it.
     */
    var startDate: Date = startDate ?: Date()
        private set

    /**
     * Same rule as startDate: null means the construction time, not an unknown date.
     */
    var arrivalDate: Date = arrivalDate ?: Date()
        private set

    val duration: String = duration ?: String.defaultString()

    /**
     * A missing distance becomes 0.0, which cannot be told apart from a real zero-length leg.
     */
    val distance: Double = distance ?: 0.0

    val networkId: Int = networkId ?: Int.defaultInt()

    val lineId: Int = lineId ?: Int.defaultInt()

    val directionName: String = directionName ?: String.defaultString()

    val trainNumber: String = trainNumber ?: String.defaultString()

    /**
     * Copies the given list, so later changes to the caller's list cannot alter this section's
     * contents or hash code; null becomes an empty list.
     */
    val accessibilityList: List<String> = accessibilityList?.toList() ?: emptyList()

    private val routeHeadSign: String = routeHeadSign ?: String.defaultString()

    val lineShortName: String = lineShortName ?: String.defaultString()

    val originLat: Double = originLat ?: 0.0

    val originLng: Double = originLng ?: 0.0

    val destinationLat: Double = destinationLat ?: 0.0

    val destinationLng: Double = destinationLng ?: 0.0

    val routeShortName: String = routeShortName ?: String.defaultString()

    /**
     * Declared as Any: it holds the given String, or the Boolean from Boolean.defaultBoolean()
     * when null, so readers must check the runtime type, and equality treats a String and that
     * Boolean as different.
     */
    val schoolStatus: Any = schoolStatus ?: Boolean.defaultBoolean()

    /**
     * Left nullable with no default, which is why hashCode maps null to 0 here.
     */
    val carPoolingDetails: RdexModel? = carPoolingDetails

    /**
     * Identity check first, then an exact runtime-class match so subclasses never compare equal;
     * each field is then checked in declaration order, stopping at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TravelSection

        if (travelSectionId != other.travelSectionId) return false
        if (isPayable != other.isPayable) return false
        if (modalityTravel != other.modalityTravel) return false
        if (originDescription != other.originDescription) return false
        if (destinationDescription != other.destinationDescription) return false
        if (originName != other.originName) return false
        if (destinationName != other.destinationName) return false
        if (startDate != other.startDate) return false
        if (arrivalDate != other.arrivalDate) return false
        if (duration != other.duration) return false
        if (distance != other.distance) return false
        if (networkId != other.networkId) return false
        if (lineId != other.lineId) return false
        if (directionName != other.directionName) return false
        if (trainNumber != other.trainNumber) return false
        if (accessibilityList != other.accessibilityList) return false
        if (routeHeadSign != other.routeHeadSign) return false
        if (lineShortName != other.lineShortName) return false
        if (originLat != other.originLat) return false
        if (originLng != other.originLng) return false
        if (destinationLat != other.destinationLat) return false
        if (destinationLng != other.destinationLng) return false
        if (routeShortName != other.routeShortName) return false
        if (schoolStatus != other.schoolStatus) return false
        if (carPoolingDetails != other.carPoolingDetails) return false
        return true
    }

    /**
     * Mirrors equals field for field with the multiplier 31, keeping equal sections at equal hash
     * codes; for example, two sections built with all defaults still hash differently if startDate
     * was taken at different moments.
     */
    override fun hashCode(): Int {
        var result = travelSectionId
        result = 31 * result + isPayable.hashCode()
        result = 31 * result + modalityTravel.hashCode()
        result = 31 * result + originDescription.hashCode()
        result = 31 * result + destinationDescription.hashCode()
        result = 31 * result + originName.hashCode()
        result = 31 * result + destinationName.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + arrivalDate.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + networkId
        result = 31 * result + lineId
        result = 31 * result + directionName.hashCode()
        result = 31 * result + trainNumber.hashCode()
        result = 31 * result + accessibilityList.hashCode()
        result = 31 * result + routeHeadSign.hashCode()
        result = 31 * result + lineShortName.hashCode()
        result = 31 * result + originLat.hashCode()
        result = 31 * result + originLng.hashCode()
        result = 31 * result + destinationLat.hashCode()
        result = 31 * result + destinationLng.hashCode()
        result = 31 * result + routeShortName.hashCode()
        result = 31 * result + schoolStatus.hashCode()
        result = 31 * result + (carPoolingDetails?.hashCode() ?: 0)
        return result
    }

}
