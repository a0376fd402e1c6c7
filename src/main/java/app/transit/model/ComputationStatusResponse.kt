package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The progress of an itinerary search.
 */
data class ComputationStatusResponse(@c_2("data") val entity: ComputationStatusResponseEntity? = null)
