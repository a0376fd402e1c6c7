/*
 * Wraps the given integer list, unfiltered and in order, in a single
 * MobilityEquivalentPointDetail.
 */
package app.mapper

import com.orange.oab.smirt.domain.model.MobilityEquivalentPointDetail
import converter.EquivalentPointMapper as MobilityEquivalentPointMapper

class EquivalentPointMapper: MobilityEquivalentPointMapper {
    override fun toEquivalentPoint(listPoints: List<Int>): MobilityEquivalentPointDetail {
        return MobilityEquivalentPointDetail(listPoints)
    }
}
