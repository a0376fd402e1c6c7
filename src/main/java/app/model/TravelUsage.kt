/*
 * Extends the travel mode preference data with a usage count; every null argument gets a default,
 * and instances compare by all four fields.
 */
package app.model

import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import extensions.defaultInt
import extensions.defaultString

class TravelUsage(name: kotlin.String? = null, order: Int? = null, filterType: TravelPrefFilterType? = null, count: Int? = null) {
    val name = name ?: String.defaultString()
    val order = order ?: Int.defaultInt()
    val filterType = filterType ?: TravelPrefFilterType.NO_PREF
    val count = count ?: Int.defaultInt()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as TravelUsage

        if (name != other.name) return false
        if (order != other.order) return false
        if (filterType != other.filterType) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + order
        result = 31 * result + filterType.hashCode()
        // count enters last and unscaled, so if the value before this line is r and count is 2,
        // the hash is 31 * r + 2.
        result = 31 * result + count
        return result
    }
}
