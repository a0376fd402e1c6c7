/*
 * Converts an availability response into the domain RealTimeAvailability model.
 */
package converter

import app.transit.model.AvailabilityResponse
import com.orange.oab.smirt.domain.model.RealTimeAvailability

interface RealTimeMapper {
    fun toRealTimeAvailability(availabilityResponse: AvailabilityResponse): RealTimeAvailability
}
