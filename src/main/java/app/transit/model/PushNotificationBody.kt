/*
 * Request body listing stop places and networks, both as nullable lists of StopPlacesAndNetworks.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class PushNotificationBody(
    @c_2("stopPlaces")
    val stopPlaces: List<StopPlacesAndNetworks>?,
    @c_2("networks")
    val networks: List<StopPlacesAndNetworks>?,
)
