package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One network of a network list.
 */
data class NetworkItem(
    @c_2("data") val network: NetworkEntity
)
