/*
 * Bundles a set of preference settings into one Serializable object whose fields are all non-null.
 * Every constructor parameter is optional, and a null argument is replaced by a default: an
 * extensions helper value, the current Date, an empty list, or a SpinnerInformation wrapping a
 * default value. Only dateTime can be reassigned after construction.
 */
package com.orange.oab.smirt.domain.model

import app.model.SpinnerInformation
import java.io.Serializable
import java.util.Date
import extensions.defaultBoolean
import extensions.defaultInt

/**
 * Java serialization writes every field, so each object held here must also be Serializable for
 * writing to succeed.
 */
class UserPreference(
        isStartOrEndDate: Boolean? = null,
        dateTime: Date? = null,
        transportModeFilters: List<TransportModeFilter>? = null,
        tripPreference: SpinnerInformation<TripPreferenceType>? = null,
        travelerProfile: SpinnerInformation<TravelerProfile>? = null,
        transportModeStart: SpinnerInformation<TransportModeFilter>? = null,
        maximumDurationStart: SpinnerInformation<PreferenceDurationType>? = null,
        transportModeEnd: SpinnerInformation<TransportModeFilter>? = null,
        maximumDurationEnd: SpinnerInformation<PreferenceDurationType>? = null,
        movementSpeed: SpinnerInformation<PreferenceSpeedType>? = null,
        cycleOwner: Boolean? = null,
        maximumTransferByTrip: Int? = null,
        raisonableTransferWaitingTime: Int? = null,
        carOwner: Boolean? = null,
        schoolRestricted: Boolean? = null
) : Serializable {
    val isStartOrEndDate: Boolean = isStartOrEndDate ?: Boolean.defaultBoolean()
    /**
     * Null falls back to the time of construction; as the only var, this field can be changed
     * later.
     */
    var dateTime: Date = dateTime ?: Date()
    /**
     * Defaults wrap the type's default as the spinner's selected item.
     */
    val tripPreference: SpinnerInformation<TripPreferenceType> = tripPreference ?: SpinnerInformation(value = TripPreferenceType.default)
    /**
     * The fallback profile has travelerCount -1 and ProfilType.getDefault().
     */
    val travelerProfile: SpinnerInformation<TravelerProfile> = travelerProfile ?: SpinnerInformation(value = TravelerProfile())
    /**
     * toList() copies the list, so later changes to the caller's list don't reach this object;
     * null gives an empty list.
     */
    val transportModeFilters: List<TransportModeFilter> = transportModeFilters?.toList() ?: listOf()
    val maximumDurationEnd: SpinnerInformation<PreferenceDurationType> = maximumDurationEnd
            ?: SpinnerInformation(value = PreferenceDurationType.getDefault())
    val movementSpeed: SpinnerInformation<PreferenceSpeedType> = movementSpeed
            ?: SpinnerInformation(value = PreferenceSpeedType.getDefault())
    val maximumDurationStart: SpinnerInformation<PreferenceDurationType> = maximumDurationStart
            ?: SpinnerInformation(value = PreferenceDurationType.getDefault())
    /**
     * The wrapped fallback filter has filterCode -1 and TravelPrefFilterType.default, from
     * TransportModeFilter's own null handling; the end mode below does the same.
     */
    val transportModeStart: SpinnerInformation<TransportModeFilter> = transportModeStart ?: SpinnerInformation(value = TransportModeFilter())
    val transportModeEnd: SpinnerInformation<TransportModeFilter> = transportModeEnd ?: SpinnerInformation(value = TransportModeFilter())
    val cycleOwner: Boolean = cycleOwner ?: Boolean.defaultBoolean()
    /**
     * Null transfer limits fall back to Int.defaultInt() from the extensions package.
     */
    val maximumTransferByTrip: Int = maximumTransferByTrip ?: Int.defaultInt()
    val raisonableTransferWaitingTime: Int = raisonableTransferWaitingTime ?: Int.defaultInt()
    val carOwner: Boolean = carOwner ?: Boolean.defaultBoolean()
    val schoolRestricted: Boolean = schoolRestricted ?: Boolean.defaultBoolean()

}
