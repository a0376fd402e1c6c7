/*
 * Suspending fetch of the speed modality infos list, in Result2.
 */
package app.transit

import app.model.Result2
import com.orange.oab.smirt.domain.model.SpeedModalityInfos

interface SpeedModalityService {
    suspend fun getSpeedModalities(): Result2<List<SpeedModalityInfos>>
}
