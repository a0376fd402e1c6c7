/*
 * Maps a list of modality-info response entities into a list of SpeedModalityInfos.
 */
package converter

import app.transit.model.ModalityInfosResponseEntity
import com.orange.oab.smirt.domain.model.SpeedModalityInfos

interface SpeedModalityMapper {
    fun toSpeedModalities(speedModalities: List<ModalityInfosResponseEntity>): List<SpeedModalityInfos>
}
