/*
 * Maps a JSON status record for a computation, keyed by query id, to Kotlin through Gson.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class ComputationStatusResponseEntity(
    @SerializedName("id") val queryId: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("progressMessage")
    val progressMessage: String
)
