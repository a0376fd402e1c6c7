package com.orange.oab.smirt.presentation.fragment

import android.Manifest
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.MapConfig
import app.model.Place
import com.google.android.gms.maps.model.LatLng
import com.orange.oab.smirt.domain.model.MapFilterType
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.viewmodel.MapViewModel
import com.orange.oab.smirt.presentation.viewmodel.await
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J2, the map around me. The map never becomes ready here, so the test asks, through the screen's
 * own view model, for what the map asks once its camera settles (markers for the chosen filters
 * around the centre, the centre's address), and reads what the screen shows of it.
 */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {

    @Test
    fun aroundMeShowsTheStopsOfTheChosenFilterAndTheCentreAddress() {
        val activity = openMenu(0) { putExtra("EXTRA_OPEN_ITINERARY", false) }
        val root = (activity.screen as SmirtMapFragment).requireView()
        val mapViewModel = activity.getViewModel<MapViewModel>()

        // The user opens the filter panel and adds bus / tram to the preselected points of sale.
        root.findViewById<View>(R.id.openFiltersBtn)!!.performClick()
        val filters = root.findViewById<RecyclerView>(R.id.filtersRecyclerView)!!
        filters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        filters.layout(0, 0, 1080, filters.measuredHeight)
        val busRow = (0 until filters.childCount).map { filters.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.filterTextView)!!.text == activity.getString(R.string.title_filter_bus) }
        busRow.findViewById<View>(R.id.itemContentLayout)!!.performClick()
        assertEquals(listOf(MapFilterType.POINTS_DE_VENTE, MapFilterType.BUS_TRAM), mapViewModel.getMapFilters())

        // What the map asks when its camera settles on the default position.
        mapViewModel.loadNearestMapMarkers(mapViewModel.getMapFilters()!!, MapConfig.defaultPosition)
        val markers = mapViewModel.mapMarkers.await()
        assertEquals(
            listOf("Agence Gare Centrale", "Gare Centrale", "Hôtel de Ville", "Parc des Sports", "Place du Marché"),
            markers.map { when (it) { is Place.StopPlace2 -> it.name; is Place.PointOfInterest -> it.name } }.sorted()
        )
        settle()
        assertFalse(root.findViewById<View>(R.id.noLdmProximityTextView)!!.isShown)

        mapViewModel.reverseGeocodeAddress(MapConfig.defaultPosition)
        awaitUntil { "8 Rue de Béthune, Ville" in visibleTexts(root) }

        // Far from the network: no marker, and the "no stop nearby" message.
        mapViewModel.loadNearestMapMarkers(mapViewModel.getMapFilters()!!, LatLng(48.85, 2.35))
        mapViewModel.mapMarkers.await { it.isEmpty() }
        settle()
        assertTrue(activity.getString(R.string.msg_no_ldm_proximity) in visibleTexts(root))
    }

    /**
     * The location button, with the location permission refused, then with location turned off:
     * each time a dialog sends the user to the matching settings. The button is wired once the map
     * is ready, so its handler is called as the button would.
     */
    @Test
    fun locationButtonAsksForThePermissionThenForLocation() {
        val activity = openMenu(0) { putExtra("EXTRA_OPEN_ITINERARY", false) }
        val map = activity.screen as SmirtMapFragment
        val onLocationButtonClick = SmirtMapFragment::class.java
            .getDeclaredMethod("onLocationButtonClick", View::class.java).apply { isAccessible = true }
        val button = map.requireView().findViewById<View>(R.id.localisationImageButton)!!

        onLocationButtonClick.invoke(map, button)
        settle()
        assertTrue(activity.getString(R.string.msg_no_authorization) in visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        onLocationButtonClick.invoke(map, button)
        settle()
        assertTrue(activity.getString(R.string.msg_no_localisation) in visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
