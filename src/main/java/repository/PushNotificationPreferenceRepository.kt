package repository

import app.model.RouteSegment
import com.orange.oab.smirt.domain.model.Favorite

/**
 * The push notification preferences of favourite stops and lines, one list per key
 * ("NOTIF_STOP_KEY", "NOTIF_LINE_KEY").
 */
interface PushNotificationPreferenceRepository {
    fun loadStopPlaces(key: String): List<RouteSegment>
    fun updateSegment(stopPlace: RouteSegment, key: String): Boolean
    fun removeSegment(favorite: Favorite, key: String)
    fun hasKey(key: String): Boolean
    fun addSegment(stopPlace: RouteSegment, key: String)
    fun findSegment(favorite: Favorite, key: String): RouteSegment?

    /** True when the list under the key is full. */
    fun isFull(key: String): Boolean

    fun getSegments(key: String) = loadStopPlaces(key)
}
