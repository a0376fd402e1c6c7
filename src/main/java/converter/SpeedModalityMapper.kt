package converter

import app.transit.model.ModalityInfos
import com.orange.oab.smirt.domain.model.SpeedModalityInfos

interface SpeedModalityMapper {
    /**
     * Converts transit ModalityInfos into domain SpeedModalityInfos.
     */
    fun toSpeedModalities(speedModalities: List<ModalityInfos>): List<SpeedModalityInfos>
}
