/*
 * Maps network responses to Network lists and wraps Network lists into SpinnerInformation items,
 * either keyed by Int or holding the Network.
 */
package converter

import app.model.SpinnerInformation
import app.transit.model.NetworkResponseData
import com.orange.oab.smirt.domain.model.Network

interface NetworkMapper {
    /**
     * Nullable in and out, like wrapNetworks.
     */
    fun toNetworkIds(networks: List<Network>?): MutableList<SpinnerInformation<Int>>?

    fun toNetworks(networkResponse: NetworkResponseData): List<Network>

    fun wrapNetworks(networks: List<Network>?): MutableList<SpinnerInformation<Network>>?
}
