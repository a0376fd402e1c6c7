/*
 * Builds transport mode filters by joining mobility triples to travel usages where the triple's
 * second value equals the usage order.
 */
package app.util

import app.model.OptionalIntTriple
import app.model.TravelUsage
import com.orange.oab.smirt.domain.model.TransportModeFilter

object MobilityMatcher {

    /**
     * Nested loop over both lists, keeping mobility order; a mobility that matches several usages
     * yields one filter per match, and an empty input gives an empty list.
     */
    fun pairMobilitiesWithModalities(mobilityList: List<OptionalIntTriple>, modalities: List<TravelUsage>): List<TransportModeFilter> {
        val result = mutableListOf<TransportModeFilter>()
        mobilityList.forEach{ mobility ->
            modalities.forEach { usage ->
                if(mobility.second == usage.order) {
                    result.add(TransportModeFilter(mobility.second, usage.filterType))
                }
            }
        }
        return result
    }
}
