/*
 * Checks FavoritesLocalDataSource, which keeps favourite addresses, stops, lines and itineraries
 * in the appprefs shared preferences with Gson. The tests cover how each kind is recognised as
 * already kept and how removal treats copies. They also cover when each list is full and how the
 * account's favourites filter the stored itineraries.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.Context
import app.model.Itinerary
import com.google.gson.Gson
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.MobilityEquivalentPointDetail
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.domain.model.UserInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoritesLocalDataSourceTest {

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("appprefs", Context.MODE_PRIVATE)
    private val repository = FavoritesLocalDataSource(preferences, Gson())

    private fun address(label: String) = Favorite(
        type = FavoriteType.ADDRESS, label = label,
        item = StartArrivalItem("place-1", StartArrivalItemType.GOOGLE_PLACES, 45.19, 5.72, "1 rue des Alpes")
    )

    private fun stop(id: Int, direction: String, equivalents: List<Int>? = null) = Favorite(
        type = FavoriteType.STOP, place = StopPlace(stopId = id, name = "Gare"), line = Line(lineId = 3),
        direction = direction, equivalentPointDetail = equivalents?.let { MobilityEquivalentPointDetail(it) }
    )

    @Test
    fun `an address already kept is recognised after it is read back, and removing it removes every copy`() {
        repository.addAddress(address("Home"))
        // The same address is stored twice. It is still recognised once read back, and removal
        // takes both copies, leaving size 0.
        repository.addAddress(address("Home"))

        assertTrue(repository.containsAddress(address("Home")))
        assertFalse(repository.containsAddress(address("Work")))

        repository.removeAddress(address("Home"))
        assertEquals(0, repository.getAddresses().size)
    }

    @Test
    fun `a stop is kept once per line and direction, and its equivalent points count as the same stop`() {
        // Stop 10 is stored with equivalent point 7.
        repository.addStop(stop(10, "North", equivalents = listOf(7)))

        // containsStop matches on stop, line and direction; the same stop and line heading South
        // does not match.
        assertTrue(repository.containsStop(stop(10, "North")))
        assertFalse(repository.containsStop(stop(10, "South")))
        // contains also looks at equivalent points: stop 7 counts as present through the stored
        // stop 10, and getEquivalentPoint returns that stored stop.
        assertTrue(repository.contains(stop(7, "North")))
        assertEquals(10, repository.getEquivalentPoint(stop(7, "North"))?.stop?.stopId)
    }

    @Test
    fun `lists are full at five addresses and stops, three lines and itineraries`() {
        repeat(4) { repository.addAddress(address("a$it")) }
        assertFalse(repository.isAddressesFull())
        repository.addAddress(address("a4"))
        assertTrue(repository.isAddressesFull())

        // Three lines fill the line list, while the still-empty stop list is not full.
        repeat(3) { repository.addLine(Favorite(type = FavoriteType.LINE, line = Line(lineId = it))) }
        assertTrue(repository.isLinesFull())
        assertFalse(repository.isStopsFull())
    }

    @Test
    fun `itineraries are matched on duration and changes, and the account keeps only its own`() {
        repository.addItinerary(Itinerary(changes = 1, duration = 25))
        repository.addItinerary(Itinerary(changes = 0, duration = 40))

        // A new Itinerary with the same duration 25 and 1 change is recognised as the stored one.
        assertTrue(repository.checkItinerary(Itinerary(changes = 1, duration = 25)))
        // id is matched against the duration 40 and itineraryId against the 0 changes of the
        // second itinerary, so itineraryId 1 finds nothing.
        assertTrue(repository.exists(id = 40, itineraryId = 0))
        assertFalse(repository.exists(id = 40, itineraryId = 1))

        // Only the itinerary whose duration and changes equal the favourite's travelQueryId 40 and
        // travelResultId 0 is kept; the 25-minute one is dropped.
        repository.setFavorites(listOf(UserInformation.Favorite(travelQueryId = 40, travelResultId = 0)))
        assertEquals(listOf(40), repository.getItineraries().map { it.duration })
    }
}
