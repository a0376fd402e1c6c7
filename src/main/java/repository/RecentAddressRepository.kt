/*
 * Lists and adds recent addresses; getAll and save are defaults that only forward to
 * getRecentAddresses and addRecentAddress.
 */
package repository

import app.model.RecentAddress

/**
 * The last addresses searched, newest first.
 */
interface RecentAddressRepository {
    fun getRecentAddresses(): MutableList<RecentAddress>
    fun addRecentAddress(recentAddress: RecentAddress)

    fun getAll() = getRecentAddresses()
    fun save(recentAddress: RecentAddress) = addRecentAddress(recentAddress)
}
