/*
 * Pairs a filter code with a type; nulls become -1 or the default type.
 */
package com.orange.oab.smirt.domain.model

class TransportModeFilter(filterCode: Int? = null, filterType: TravelPrefFilterType? = null) {
    val filterCode: Int = filterCode?: -1
    val filterType: TravelPrefFilterType = filterType?: TravelPrefFilterType.default
}
