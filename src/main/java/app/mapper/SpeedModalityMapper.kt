/*
 * Converts each modality entry into a SpeedModalityInfos with the same modality, speed and
 * percentage, keeping the input order.
 */
package app.mapper

import app.transit.model.ModalityInfosResponseEntity
import com.orange.oab.smirt.domain.model.SpeedModalityInfos
import converter.SpeedModalityMapper as SpeedModalityInfosMapper

class SpeedModalityMapper: SpeedModalityInfosMapper {
    override fun toSpeedModalities(data: List<ModalityInfosResponseEntity>): List<SpeedModalityInfos> {
        return data.map { SpeedModalityInfos(it.modality,it.speed,it.percentage) }
    }
}
