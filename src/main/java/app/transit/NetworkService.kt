/*
 * Suspending fetch of the network list, wrapped in Result2.
 */
package app.transit

import app.model.Result2
import com.orange.oab.smirt.domain.model.Network

interface NetworkService {
    suspend fun getNetworks(): Result2<List<Network>>
}
