/*
 * Checks FavoriteStopRepository, built on the appprefs shared preferences and a Gson instance. It
 * keeps push notification preferences as one RouteSegment list per key. The tests cover stop
 * preferences found by stop, line and direction and updated in place. They cover line preferences
 * found by network, line and direction and removed with every copy. They also cover the list
 * limits of five stops and three lines.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.Context
import app.model.NotificationFilterModel
import app.model.RouteSegment
import com.google.gson.Gson
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.domain.model.StopPlace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoriteStopRepositoryTest {

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("appprefs", Context.MODE_PRIVATE)
    private val repository = FavoriteStopRepository(preferences, Gson())

    private fun stopFavorite(stopId: Int, lineId: Int, direction: String) = Favorite(
        type = FavoriteType.STOP, place = StopPlace(stopId = stopId, longitude = 5.72, latitude = 45.19),
        line = Line(lineId = lineId), direction = direction
    )

    private fun lineFavorite(networkId: Int, lineId: Int, direction: String) = Favorite(
        type = FavoriteType.LINE, network = Network(id = networkId), line = Line(lineId = lineId), direction = direction
    )

    @Test
    fun `a stop preference is found by its stop, line and direction, and updated in place`() {
        // For a stop preference, 10 is matched against the favourite's stopId, "North" against its
        // direction and 3 against its lineId.
        repository.addSegment(RouteSegment("Gare", 10, "North", 3, NotificationFilterModel()), "NOTIF_STOP_KEY")

        val segment = repository.findSegment(stopFavorite(10, 3, "North"), "NOTIF_STOP_KEY")!!
        // Direction is part of the match, so the same stop and line heading South finds nothing.
        assertNull(repository.findSegment(stopFavorite(10, 3, "South"), "NOTIF_STOP_KEY"))
        // The same favourite under the line key finds nothing, as each key has its own list.
        assertNull(repository.findSegment(stopFavorite(10, 3, "North"), "NOTIF_LINE_KEY"))

        // The replacement keeps the matched entry's status and changes only the name, so the list
        // still holds one entry.
        repository.updateSegment(RouteSegment("Gare (renamed)", 10, "North", 3, segment.status), "NOTIF_STOP_KEY")
        assertEquals(listOf("Gare (renamed)"), repository.getSegments("NOTIF_STOP_KEY").map { it.name })
    }

    @Test
    fun `a line preference is found by its network, line and direction, and removed with every copy`() {
        // The same Line A segment is added twice, so a list may hold duplicates. For a line
        // preference, 1 is matched against the network id and 5 against the line id.
        repeat(2) { repository.addSegment(RouteSegment("Line A", 1, "East", 5), "NOTIF_LINE_KEY") }
        repository.addSegment(RouteSegment("Line B", 1, "East", 6), "NOTIF_LINE_KEY")

        assertEquals("Line A", repository.findSegment(lineFavorite(1, 5, "East"), "NOTIF_LINE_KEY")?.name)

        // Both copies of Line A go, and Line B survives because its line id is 6.
        repository.removeSegment(lineFavorite(1, 5, "East"), "NOTIF_LINE_KEY")
        assertEquals(listOf("Line B"), repository.getSegments("NOTIF_LINE_KEY").map { it.name })
    }

    @Test
    fun `stops hold five preferences and lines three`() {
        // Four stop preferences do not fill the list; the fifth does.
        repeat(4) { repository.addSegment(RouteSegment("s$it", it), "NOTIF_STOP_KEY") }
        assertFalse(repository.isFull("NOTIF_STOP_KEY"))
        repository.addSegment(RouteSegment("s4", 4), "NOTIF_STOP_KEY")
        assertTrue(repository.isFull("NOTIF_STOP_KEY"))

        // Three line preferences are enough to fill the line list.
        repeat(3) { repository.addSegment(RouteSegment("l$it", it), "NOTIF_LINE_KEY") }
        assertTrue(repository.isFull("NOTIF_LINE_KEY"))
    }
}
