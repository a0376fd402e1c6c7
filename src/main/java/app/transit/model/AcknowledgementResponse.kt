/*
 * Gson model of a reply whose JSON "data" is a nullable boolean.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class AcknowledgementResponse(
    @c_2("data") val data: Boolean?
)
