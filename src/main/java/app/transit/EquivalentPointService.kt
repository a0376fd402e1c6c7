/*
 * Suspending fetch of equivalent-point detail for a stop id and line id, in Result2.
 */
package app.transit

import app.model.Result2
import com.orange.oab.smirt.domain.model.MobilityEquivalentPointDetail

interface EquivalentPointService {
    suspend fun getEquivalentPointDetail(stopId: Long, lineId: Int): Result2<MobilityEquivalentPointDetail>
}
