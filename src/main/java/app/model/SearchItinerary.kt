/*
 * Holds an itinerary search result, replacing each missing constructor value with a default so the
 * properties are never null, and compares by value.
 */
package app.model

import com.orange.oab.smirt.domain.model.SearchItineraryStatus
import extensions.defaultInt

class SearchItinerary(version: Int? = null, status: SearchItineraryStatus? = null, segments: kotlin.collections.List<Itinerary>? = null) {
    val version = version ?: Int.defaultInt()
    val status = status ?: SearchItineraryStatus.NONE
    /**
     * filterNotNull builds a new list, dropping nulls that a platform caller might slip in and
     * detaching segments from the caller's list.
     */
    val segments = segments?.filterNotNull() ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as SearchItinerary

        if (version != other.version) return false
        if (status != other.status) return false
        if (segments != other.segments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version
        result = 31 * result + status.hashCode()
        result = 31 * result + segments.hashCode()
        return result
    }
}
