package com.orange.oab.smirt.presentation.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.visibleTexts
import extensions.empty
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalTime

/**
 * J3 and J4, the details of a place tapped on the map. The map never becomes ready here, so each
 * screen is opened as the map's marker handler opens it, with the marker's id, version and type.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceDetailsJobsTest {

    private fun MainActivity.openStop(id: Long, name: String, lat: Double, lon: Double, type: String): View {
        val stop = StopPlace(stopId = id.toInt(), versionId = 3, name = name, longitude = lon, latitude = lat)
        val favorite = Favorite(type = FavoriteType.STOP, place = stop, label = name, stopPlaceType = type)
        replaceFragment(LdmDetailsFragment.newInstance(id, 3, lat, lon, type, Int.empty(), favorite), "MAP_TAG")
        awaitUntil { screen is LdmDetailsFragment && screen?.view != null }
        return screen!!.requireView()
    }

    /** A stop shows its name and the next two departures of each line serving it; a bike station its live availability. */
    @Test
    fun stopShowsNextDeparturesOfItsLinesAndBikeStationItsAvailability() {
        val activity = openMenu(0) { putExtra("EXTRA_OPEN_ITINERARY", false) }

        val stop = activity.openStop(101, "Gare Centrale", 50.6366, 3.071, "TramStation")
        awaitUntil { activity.getString(R.string.msg_stop, "Gare Centrale") in visibleTexts(stop) }
        val departures = stop.findViewById<RecyclerView>(R.id.ldmRecyclerView)!!
        // T1 leaves Gare Centrale one way, L2 and L3 both ways: two departures asked for each line, within two hours.
        // By the data set's timetable all three lines leave twice from 06:00 to 21:00 (L3's last passes at 21:26),
        // and none leaves from 23:35 (T1's last passes at 23:32) to 03:30 (its first at 05:32).
        val now = LocalTime.now()
        if (now in LocalTime.of(6, 0)..LocalTime.of(21, 0)) {
            awaitUntil { departures.adapter!!.itemCount == 6 }
            departures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            departures.layout(0, 0, 1080, departures.measuredHeight)
            val rows = (0 until 6).map { visibleTexts(departures.getChildAt(it)) }
            assertEquals(setOf("T1", "L2", "L3"), rows.map { row -> row.first { '\n' in it }.substringAfter('\n') }.toSet())
            assertTrue(rows.all { it.contains("Réseau Métropole") })
        } else if (now !in LocalTime.of(3, 30)..LocalTime.of(23, 35)) {
            awaitUntil { stop.findViewById<View>(R.id.noResultTextView)!!.isShown }
        }

        val station = activity.openStop(301, "Vélo Station Gare", 50.637, 3.072, "BikeSharingStation")
        awaitUntil { activity.getString(R.string.availability_vehicles_bikes, 7) in visibleTexts(station) }
        assertTrue(visibleTexts(station).containsAll(listOf(
            activity.getString(R.string.msg_stop, "Vélo Station Gare"),
            activity.getString(R.string.availability_service),
            activity.getString(R.string.availability_spots, 5)
        )))
    }

    /** A point of interest shows its details; "go" opens the itinerary with its address as arrival. */
    @Test
    fun pointOfInterestShowsItsDetailsAndGoesThereAsArrival() {
        val activity = openMenu(0) { putExtra("EXTRA_OPEN_ITINERARY", false) }
        activity.replaceFragment(PoiDetailsFragment.newInstance(205, 3, 50.6362, 3.0705), "MAP_TAG")
        awaitUntil { activity.screen is PoiDetailsFragment && activity.screen?.view != null }
        val poi = activity.screen!!.requireView()
        awaitUntil { "Agence Gare Centrale" in visibleTexts(poi) }
        assertTrue(visibleTexts(poi).containsAll(listOf(
            "Réseau Métropole", "07:00-19:00", "Hall de la gare", "5 guichets",
            activity.getString(R.string.msg_wheel_chair_access)
        )))

        awaitUntil {
            poi.findViewById<View>(R.id.goButton)!!.performClick()
            activity.screen is ItineraryAutoCompleteFragment
        }
        awaitUntil { activity.screen?.view?.let { "8 Rue de Béthune, Ville" in visibleTexts(it) } == true }
    }
}
