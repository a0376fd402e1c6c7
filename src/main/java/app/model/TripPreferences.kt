/*
 * Gathers trip preference settings and turns every null argument into a fixed default: false for
 * most flags, -1 for passenger count, 0 for the transfer bounds, empty lists, and NO_PREF for the
 * preference.
 */
package app.model

import com.orange.oab.smirt.domain.model.TripPreferenceType
import extensions.empty

class TripPreferences(
    flexible: Boolean? = null,
    accessible: Boolean? = null,
    label: String? = null,
    passengerCount: Int? = null,
    petsAllowed: Boolean? = null,
    preference: TripPreferenceType? = null,
    outboundOptions: List<OptionalIntTriple>? = null,
    inboundOptions: List<Range2>? = null,
    transferStops: List<Range2>? = null,
    minTransfers: Int? = null,
	maxTransfers: Int? = null,
	sorted: Boolean? = null,
    returnTrip: Boolean? = null,
    ) {
    /**
     * Unlike the other flags, a missing flexible defaults to true.
     */
    val isFlexible = flexible ?: true
    val isAccessible: Boolean = accessible ?: false
    val label: String = label ?: String.empty()
    val passengerCount: Int = passengerCount ?: -1
    val isPetsAllowed: Boolean = petsAllowed ?: false
    val preference: TripPreferenceType = preference ?: TripPreferenceType.NO_PREF
    /**
     * toList() takes a copy, so later changes to the caller's list do not show here.
     */
    val outboundOptions = outboundOptions?.toList() ?: listOf()
    val inboundOptions = inboundOptions?.toList() ?: listOf()
    val transferStops: List<Range2> = transferStops?.toList() ?: listOf()
    val minTransfers: Int = minTransfers ?: 0
	val maxTransfers: Int = maxTransfers ?: 0
    /**
     * Only this class can change it.
     */
    var isSorted: Boolean = sorted ?: false
        private set
    val isReturnTrip: Boolean = returnTrip ?: false
}
