package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One page of the networks.
 */
data class NetworksResponse(@c_2("data") val page: NetworkResponseData? = null)
