/*
 * Wraps a StopPlaceResponseData under the data key, left null when absent.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class StopPlaceResponse(
    @c_2("data")
    val data: StopPlaceResponseData? = null
)
