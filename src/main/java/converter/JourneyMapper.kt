/*
 * Combines optional go and back RouteSegment lists into one PushNotificationBody.
 */
package converter

import app.model.RouteSegment
import app.transit.model.PushNotificationBody

interface JourneyMapper {
    fun toJourney(trackedGoSegments: List<RouteSegment>?, trackedBackSegments: List<RouteSegment>?): PushNotificationBody
}
