/*
 * A contract for the stored transport networks and a flag saying whether they were loaded.
 */
package repository

import com.orange.oab.smirt.domain.model.Network

interface NetworkRepository {
    fun hasNetworks(): Boolean
    fun setLoaded(value: Boolean)
    fun getNetworks(): List<Network>
    fun saveNetworks(networkList: List<Network>)
}
