/*
 * Builds a push-notification body from two route segment lists. Each outward segment becomes a
 * stop entry and each inbound segment becomes a network entry, each with a notification filter
 * copied from the segment's status.
 */
package app.mapper

import app.model.RouteSegment
import app.transit.model.NotificationFilter
import app.transit.model.PushNotificationBody
import app.transit.model.StopPlacesAndNetworks
import converter.JourneyMapper

class RouteListMapper : JourneyMapper {
    override fun toJourney(
        outward: List<RouteSegment>?,
        inbound: List<RouteSegment>?
    ): PushNotificationBody {

        val stops = mutableListOf<StopPlacesAndNetworks>()
        val networks = mutableListOf<StopPlacesAndNetworks>()

        // A null list adds nothing. A segment without a status still gets a NotificationFilter,
        // with days, start time and end time all null.
        outward?.forEach {
            stops.add(
                StopPlacesAndNetworks(
                    it.name, it.count, it.code, it.position,
                    NotificationFilter(
                        it.status?.notificationDays,
                        it.status?.startTime,
                        it.status?.endTime
                    )
                )
            )
        }
        inbound?.forEach {
            networks.add(
                StopPlacesAndNetworks(
                    it.name, it.count, it.code, it.position,
                    NotificationFilter(
                        it.status?.notificationDays,
                        it.status?.startTime,
                        it.status?.endTime
                    )
                )
            )
        }

        return PushNotificationBody(stops, networks)
    }


}
