/*
 * Wraps one nullable RdexJourney read from the plural JSON key journeys.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class RdexResponse(
    @c_2("journeys") val journey: RdexJourney?
)
