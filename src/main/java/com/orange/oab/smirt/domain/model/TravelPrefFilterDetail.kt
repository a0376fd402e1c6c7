/*
 * Holds a filter's id, label, sort order and type as non-null fields, replacing null arguments
 * with -1, defaultString() or the type's default.
 */
package com.orange.oab.smirt.domain.model

import extensions.defaultString

class TravelPrefFilterDetail(filterId: Int? = null, label: String? = null, sortOrder: Int? = null,
                             filterType: TravelPrefFilterType? = null){
    val filterId: Int = filterId ?: -1
    val label: String = label ?: String.defaultString()
    val sortOrder: Int = sortOrder ?: -1
    val filterType: TravelPrefFilterType = filterType ?: TravelPrefFilterType.default
}
