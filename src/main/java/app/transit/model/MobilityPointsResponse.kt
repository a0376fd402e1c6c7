package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The details of one mobility point.
 */
data class MobilityPointsResponse(@c_2("data") val data: LdmDetailsResponseEntity? = null)
