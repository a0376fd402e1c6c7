/*
 * Converts an availability response into RealTimeAvailability by wrapping each entry's real-time
 * counters in a SearchCriteria inside a PayloadWrapper.
 */
package app.mapper

import app.model.PayloadWrapper
import app.model.SearchCriteria
import app.transit.model.AvailabilityResponse
import com.orange.oab.smirt.domain.model.RealTimeAvailability
import converter.RealTimeMapper

class RealTimeAvailabilityMapper : RealTimeMapper {

    override fun toRealTimeAvailability(body: AvailabilityResponse): RealTimeAvailability {
        val data = mutableListOf<PayloadWrapper>()
        // A null data list acts as empty. Null entries and entries without realTimeData are
        // dropped, so the result may be shorter than the response but keeps its order.
        for (rt in body.data.orEmpty()) {
            rt?.let {
                it.realTimeData?.let { rtd ->

                    val searchCriteria = SearchCriteria(
                        rtd.inService,
                        rtd.availableSlots,
                        rtd.availablePRMSlots,
                        rtd.availableVehicles
                    )

                    val payloadWrapper = PayloadWrapper(searchCriteria)
                    data.add(payloadWrapper)
                }
            }
        }
        return RealTimeAvailability(data)
    }
}
