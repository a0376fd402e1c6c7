/*
 * Builds one MobilityEquivalentPointDetail from a list of integer points.
 */
package converter

import com.orange.oab.smirt.domain.model.MobilityEquivalentPointDetail

interface EquivalentPointMapper {
    fun toEquivalentPoint(points: List<Int>): MobilityEquivalentPointDetail
}
