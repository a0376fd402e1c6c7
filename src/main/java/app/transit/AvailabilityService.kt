/*
 * Suspending lookup of real-time availability for a stop and line, returned in Result2.
 */
package app.transit

import app.model.Result2
import com.orange.oab.smirt.domain.model.RealTimeAvailability

interface AvailabilityService {
    suspend fun getRealTimeAvailability(stopId: Int, lineId: Long): Result2<RealTimeAvailability>
}
