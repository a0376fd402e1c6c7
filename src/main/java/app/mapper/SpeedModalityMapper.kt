package app.mapper

import app.transit.model.ModalityInfos
import com.orange.oab.smirt.domain.model.SpeedModalityInfos
import converter.SpeedModalityInfosMapper

class SpeedModalityMapper: SpeedModalityInfosMapper {
    override fun toSpeedModalities(data: List<ModalityInfos>): List<SpeedModalityInfos> {
        // A one-to-one field copy that keeps the input's order and size.
        return data.map { SpeedModalityInfos(it.modality,it.speed,it.percentage) }
    }
}
