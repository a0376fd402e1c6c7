package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The details of one point of interest.
 */
data class InterestPointsResponse(@c_2("data") val data: PoiDetailsResponseEntity? = null)
