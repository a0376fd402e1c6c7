/*
 * Converts the network response into Network models and builds spinner item lists from them, each
 * with a placeholder item inserted at index 0.
 */
package app.mapper

import app.model.SpinnerInformation
import app.transit.model.NetworkResponseData
import com.orange.oab.smirt.domain.model.Network
import converter.NetworkMapper as NetworkDataMapper
import extensions.none

class NetworkMapper : NetworkDataMapper {

    override fun toNetworks(networkResponseData: NetworkResponseData): List<Network> {
        return networkResponseData.list.map {
            Network(
                id = it.network.funcId,
                name = it.network.name,
                versionId = it.network.versionId
            )
        }
    }

    override fun toNetworkIds(list: List<Network>?): MutableList<SpinnerInformation<Int>>? {
        // A null list gives null, not a list holding only the placeholder, and an empty list gives
        // just the placeholder. Because the placeholder sits at index 0, the spinner item at
        // position n comes from input position n - 1.
        return list?.map {
            SpinnerInformation(
                title = it.name,
                message = it.name,
                value = it.id
            )
        }?.toMutableList()?.apply {
            // Ajouter en tête de liste un item sans valeur
            add(
                0,
                SpinnerInformation(
                    title = "- Aucun -",
                    message = "Aucune valeur seléctionnée",
                    value = Int.none()
                )
            )
        }
    }

    override fun wrapNetworks(list: List<Network>?): MutableList<SpinnerInformation<Network>>? {
        // Built the same way as toNetworkIds, but each item carries the whole Network, and the
        // placeholder carries a default-constructed Network.
        return list?.map {
            SpinnerInformation(
                title = it.name,
                value = it,
                message = it.name
            )
        }?.toMutableList()?.apply {
            // Ajouter en tête de liste un item sans valeur
            add(
                0,
                SpinnerInformation(
                    title = "- Sélectionner -",
                    message = "Sélectionner une valeur",
                    value = Network()
                )
            )
        }
    }
}
