/*
 * Checks that RecentAddressRepository keeps at most three addresses, newest first. Saving an
 * address whose searchId is already stored replaces the old entry instead of adding a second one.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.Context
import app.model.RecentAddress
import com.google.gson.Gson
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RecentAddressRepositoryTest {

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("appprefs", Context.MODE_PRIVATE)
    private val repository = RecentAddressRepository(preferences, Gson())

    /**
     * Dates the address minutesAgo minutes before now, at 60,000 ms per minute, so a smaller
     * number is a newer address. Only the id and the date differ between calls.
     */
    private fun address(id: String, minutesAgo: Long) =
        RecentAddress(id, StartArrivalItemType.GOOGLE_PLACES, "address $id", Date(System.currentTimeMillis() - minutesAgo * 60_000), 45.0, 5.0)

    @Test
    fun `the three newest addresses are kept, newest first`() {
        repository.save(address("a", 40))
        repository.save(address("b", 30))
        repository.save(address("c", 20))
        repository.save(address("d", 10))

        assertEquals(listOf("d", "c", "b"), repository.getAll().map { it.searchId })
    }

    @Test
    fun `an address searched again becomes the newest without being stored twice`() {
        repository.save(address("a", 30))
        repository.save(address("b", 20))
        repository.save(address("c", 10))

        // Saving "a" again, dated now, moves it to the front. The three-entry cap still holds with
        // no duplicate, so "b" survives behind "c".
        repository.save(address("a", 0))

        assertEquals(listOf("a", "c", "b"), repository.getAll().map { it.searchId })
    }
}
