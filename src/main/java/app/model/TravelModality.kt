/*
 * Describes a travel mode preference with a name, sort order and filter type, filling nulls with
 * defaults, where a missing filter becomes NO_PREF.
 */
package app.model

import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import extensions.defaultInt
import extensions.defaultString

class TravelModality(name: kotlin.String? = null, order: Int? = null, filterType: TravelPrefFilterType? = null) {
    val name = name ?: String.defaultString()
    val order = order ?: Int.defaultInt()
    val filterType = filterType ?: TravelPrefFilterType.NO_PREF

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as TravelModality

        if (name != other.name) return false
        if (order != other.order) return false
        if (filterType != other.filterType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // order is added as is, so with name hash h and order 3 the running value becomes 31 * h +
        // 3.
        result = 31 * result + order
        result = 31 * result + filterType.hashCode()
        return result
    }
}
