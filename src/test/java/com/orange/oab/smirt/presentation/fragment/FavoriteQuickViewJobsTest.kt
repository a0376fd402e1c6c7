package com.orange.oab.smirt.presentation.fragment

import android.location.Location
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.TimeStop
import app.util.LocationHelper
import com.google.android.material.tabs.TabLayout
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.startApp
import com.orange.oab.smirt.presentation.texts
import com.orange.oab.smirt.presentation.viewmodel.FavoriteBottomSheetViewModel
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import com.orange.oab.smirt.presentation.visibleTexts
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import repository.FavoriteRepository
import java.util.Date

/**
 * J17, the favourites page of the itinerary panel: each favourite stop with its next two
 * departures; without favourites the stop section is hidden and a prompt shows.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteQuickViewJobsTest {

    /** Opens the map with its itinerary panel and taps the panel's favourites tab. */
    private fun openFavoritesTab(): Pair<MainActivity, View> {
        val activity = openMenu(0) { putExtra("EXTRA_OPEN_ITINERARY", true) }
        activity.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        awaitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is FavoriteTabFragment }
        settle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
    }

    /** Adds the favourite stop [id] on line T1 towards Université. */
    private fun addStop(id: Int, name: String, latitude: Double, longitude: Double) = GlobalContext.get().get<FavoriteRepository>().addStop(Favorite(
        type = FavoriteType.STOP,
        network = Network(1, 3, "Réseau Métropole"),
        place = StopPlace(stopId = id, versionId = 3, name = name, longitude = longitude, latitude = latitude),
        line = Line(11, 3, "T1", "T1", "Réseau Métropole"),
        direction = "Université"
    ))

    /** Each favourite stop shows its next two departures on the first load, not after the 30 s refresh. */
    @Test
    fun favouriteStopsShowTheirNextTwoDepartures() {
        addStop(101, "Gare Centrale", 50.6366, 3.071)
        addStop(102, "Place du Marché", 50.6335, 3.063)
        val (activity, page) = openFavoritesTab()

        assertTrue(activity.getString(R.string.label_favorite_stops) in visibleTexts(page))
        val stops = page.findViewById<RecyclerView>(R.id.favoriteStopRecyclerView)!!
        awaitUntil { stops.childCount == 2 }
        // The next two departures toward Université of each stop, as times to wait.
        awaitUntil(5_000) {
            (0 until 2).all { i ->
                listOf(R.id.nextTimeStopFavoriteTextView, R.id.nextNextTimeStopFavoriteTextView)
                    .all { visibleTexts(stops.getChildAt(i).findViewById(it)!!).isNotEmpty() }
            }
        }
        assertTrue(activity.getString(R.string.msg_stop, "Gare Centrale") in visibleTexts(stops.getChildAt(0)))
        assertFalse(page.findViewById<View>(R.id.favorite_prompt_TV)!!.isShown)
    }

    /** The last departure of the day in the stop's direction: the row shows it alone, without crashing. */
    @Test
    fun aFavouriteStopWithOneDepartureLeftShowsItAlone() {
        addStop(101, "Gare Centrale", 50.6366, 3.071)
        val (activity, page) = openFavoritesTab()
        val model = activity.getViewModel<FavoriteBottomSheetViewModel>()
        awaitUntil { model.nextTimeStops.value != null }

        // the stop's reply once filtered by direction, as the view model sets it: one departure in 10 min 30 s
        model.nextTimeStops.value = listOf(TimeStop(Date(System.currentTimeMillis() + 630_000), "Université", 101, 11))
        settle()
        val row = page.findViewById<RecyclerView>(R.id.favoriteStopRecyclerView)!!.getChildAt(0)
        assertEquals(listOf(activity.getString(R.string.label_min, 10)), visibleTexts(row.findViewById(R.id.nextTimeStopFavoriteTextView)!!))
        assertTrue(visibleTexts(row.findViewById(R.id.nextNextTimeStopFavoriteTextView)!!).isEmpty())
    }

    @Test
    fun favouriteStopNextToTheUserShowsAWalkOfAMinuteOrTwo() {
        addStop(101, "Gare Centrale", 50.6366, 3.071)
        // The user stands 90 m north of the stop.
        LocationHelper.lastLocation = Location("gps").apply { latitude = 50.6374; longitude = 3.071 }
        try {
            val (activity, page) = openFavoritesTab()
            val walk = page.findViewById<RecyclerView>(R.id.favoriteStopRecyclerView)!!
            awaitUntil { walk.childCount == 1 && walk.getChildAt(0).findViewById<View>(R.id.favoriteTravelTimeTextView)!!.isShown }
            val shown = visibleTexts(walk.getChildAt(0).findViewById(R.id.favoriteTravelTimeTextView)!!)
            assertTrue(shown.toString(), shown.single() in listOf(1, 2).map { activity.getString(R.string.label_min, it) })
        } finally {
            LocationHelper.lastLocation = null
        }
    }

    /** A new install's start adds the two empty address favourites; a tap on one says it has no address. */
    @Test
    fun theFirstStartGivesTwoEmptyAddressFavourites() {
        startApp()
        val (activity, page) = openFavoritesTab()
        val labels = page.findViewById<RecyclerView>(R.id.favoriteLabelRecyclerView)!!
        awaitUntil { listOf("Mon travail", "Mon domicile").all { it in visibleTexts(labels) } }
        labels.getChildAt(0).findViewById<View>(R.id.labelText)!!.performClick()
        awaitUntil { activity.getString(R.string.msg_empty_favorite_address) in activity.texts }
    }

    @Test
    fun withoutFavouritesTheStopSectionIsHidden() {
        val (activity, page) = openFavoritesTab()

        assertEquals(View.GONE, page.findViewById<View>(R.id.stopFavoriteTextView)!!.visibility)
        assertTrue(activity.getString(R.string.msg_favorite_prompt) in visibleTexts(page))
    }
}
