/*
 * Gson model of a stop place or network entry with direction, line id and notification filter.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

/**
 * notificationFilter is the one field declared non-null.
 */
data class StopPlacesAndNetworks(
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("objectId")
    val objectId: Int?,
    @field:SerializedName("direction")
    val direction: String?,
    @field:SerializedName("lineId")
    val lineId: Int?,
    @field:SerializedName("notificationFilter")
    val notificationFilter: NotificationFilter
)
