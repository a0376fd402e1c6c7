/*
 * Drives MainActivity under Robolectric through the itinerary flows that start from the home map's
 * panel: picking a start and an arrival from suggestions, searching, reading the results and one
 * itinerary's details, saving it as a favourite, and editing the travel preferences. The helpers
 * build on each other: openAutoComplete launches the activity and taps a panel field, pick types
 * into a field and taps the first suggestion, search chains two picks with the search button, and
 * openPreferences reaches the preferences from the auto-complete screen. Every lookup goes through
 * `view`, which re-reads the current screen, so it follows each navigation. No frames are drawn,
 * so lists are measured and laid out at 1080×1920 before their rows are read, and each tap is
 * followed by settle or awaitUntil before the next lookup.
 */
package com.orange.oab.smirt.presentation.fragment

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.model.SpinnerInformation
import com.google.android.material.tabs.TabLayout
import com.orange.oab.smirt.presentation.adapter.TravelPrefFilterAdapter
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.click
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import com.orange.oab.smirt.presentation.visibleTexts
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import repository.FavoriteRepository
import repository.PreferenceRepository
import java.util.Calendar

/** J5 choose start and arrival, J6 search an itinerary, J7 travel preferences, J8 itinerary details; from Home's itinerary panel. */
@RunWith(RobolectricTestRunner::class)
class ItineraryJobsTest {

    /**
     * Assigned by openAutoComplete or openFavorites; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter, so it is evaluated on every access and always returns the root of whichever
     * fragment `screen` gives now; it throws if there is no screen or the screen has no view yet.
     */
    private val view get() = activity.screen!!.requireView()

    /** Opens the map's itinerary panel and taps its start or arrival field: the auto-complete screen opens. */
    private fun openAutoComplete(field: Int) {
        // Starts on menu 0 with the itinerary extra set to true; the lookups below expect the
        // itinerary panel to be a child fragment of the screen.
        activity = openMenu(0) { putExtra("EXTRA_OPEN_ITINERARY", true) }
        // The field sits two levels of child fragments deep: the screen, then itineraryFragment,
        // then startArrivalFragment. Each !! fails the test if a level is absent.
        val panel = activity.screen!!.childFragmentManager.findFragmentById(R.id.itineraryFragment)!!
        panel.childFragmentManager.findFragmentById(R.id.startArrivalFragment)!!.requireView()
            .findViewById<View>(field)!!.performClick()
        // Lets the tap's navigation finish, so `view` is the auto-complete screen by the time pick
        // looks up its fields.
        settle()
    }

    /** Types [text] in [field] and taps the first suggestion; returns the suggestions shown. */
    private fun pick(field: Int, text: String): List<String> {
        // The suggestions list is taken before typing and is reused by the wait, the read and the
        // tap.
        val suggestions = view.findViewById<RecyclerView>(R.id.resultsRecyclerView)!!
        view.findViewById<EditText>(field)!!.apply { requestFocus(); setText(text) }
        // Suggestions arrive asynchronously after the text changes, so the test waits for the
        // adapter to hold at least one item.
        awaitUntil { suggestions.adapter!!.itemCount > 0 }
        // The texts are captured before the tap, since tapping a suggestion changes the screen.
        val shown = visibleTexts(layOut(suggestions))
        // The click goes to the row's contentLayoutAddress child rather than to the row itself.
        tapRow(suggestions, 0, R.id.contentLayoutAddress)
        return shown
    }

    /**
     * Returns the same list after an exact 1080×1920 measure and layout, so that its children
     * exist; only rows that fit in that height are created.
     */
    private fun layOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * With no id, the whole row is clicked; otherwise the child with that id.
     * findViewHolderForAdapterPosition returns null for a row that was not laid out, and the !!
     * then fails the test.
     */
    private fun tapRow(list: RecyclerView, position: Int, id: Int? = null) {
        val row = layOut(list).findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById<View>(id)!!).performClick()
        settle()
    }

    /**
     * Reads the text that the field on the current screen holds now.
     */
    private fun field(id: Int) = view.findViewById<EditText>(id)!!.text.toString()

    /** Picks both places and taps search; the results screen searches between them. */
    private fun search(start: String, arrival: String): RecyclerView {
        openAutoComplete(R.id.startEditText)
        pick(R.id.startEditText, start)
        pick(R.id.arrivalEditText, arrival)
        view.findViewById<View>(R.id.searchItineraryButton)!!.performClick()
        settle()
        return view.findViewById(R.id.itineraryRecyclerView)!!
    }

    @Test
    fun typedTextGivesSuggestionsAndThePickedPairOpensTheSearch() {
        openAutoComplete(R.id.startEditText)
        // "gare" yields these three suggestions in this order, and the first one, "Gare Centrale",
        // is the one picked.
        assertEquals(listOf("Gare Centrale", "Agence Gare Centrale", "Vélo Station Gare"), pick(R.id.startEditText, "gare"))
        assertEquals(listOf("Université", "Bibliothèque Universitaire", "Vélo Station Université"), pick(R.id.arrivalEditText, "univ"))
        assertEquals("Gare Centrale" to "Université", field(R.id.startEditText) to field(R.id.arrivalEditText))

        view.findViewById<View>(R.id.searchItineraryButton)!!.performClick()
        settle()
        assertTrue(activity.screen is SearchItineraryFragment)
        // The search screen shows the same pair that was picked on the auto-complete screen.
        assertEquals("Gare Centrale" to "Université", field(R.id.startEditText) to field(R.id.arrivalEditText))
    }

    @Test
    fun searchIsRefusedForTheSamePlaceTwiceOrAnEmptyStart() {
        openAutoComplete(R.id.startEditText)
        pick(R.id.startEditText, "gare")
        // Both fields get the first "gare" suggestion, which is the same place, so the search is
        // refused with the "start and arrival different" error.
        pick(R.id.arrivalEditText, "gare")
        view.findViewById<View>(R.id.searchItineraryButton)!!.performClick()
        settle()
        assertTrue(activity.getString(R.string.error_start_arrival_different) in visibleTexts(view))

        // Clearing only the start leaves the arrival filled, which triggers the empty-start error
        // instead; the screen stays on auto-complete.
        view.findViewById<View>(R.id.clearStartImageView)!!.performClick()
        view.findViewById<View>(R.id.searchItineraryButton)!!.performClick()
        settle()
        assertTrue(activity.getString(R.string.error_start_void) in visibleTexts(view))
        assertTrue(activity.screen is ItineraryAutoCompleteFragment)
    }

    @Test
    fun searchListsTheItinerariesBetweenThePickedPlaces() {
        val results = search("gare", "univ")
        awaitUntil { results.adapter!!.itemCount > 0 }
        // The first result: departure and arrival times, duration (hours at night, waiting for the first ride) and its price.
        val first = visibleTexts(layOut(results).getChildAt(0))
        // Passes when the row shows the price "1,80 €" and a duration written either as "N min" or
        // as "H h M"; the row texts become the failure message.
        assertTrue(first.toString(), "1,80 €" in first && first.any { it.endsWith(" min") || it.matches(Regex("\\d+ h \\d+")) })
        assertEquals(View.GONE, view.findViewById<View>(R.id.noResultTextView)!!.visibility)
    }

    @Test
    fun searchWithoutAnyLineBetweenThePlacesSaysNoResult() {
        // No line joins these two places, so the test waits for the no-result message and then
        // expects an empty adapter.
        val results = search("univ", "hôpital")
        awaitUntil { activity.getString(R.string.msg_no_result) in visibleTexts(view) }
        assertEquals(0, results.adapter!!.itemCount)
    }

    @Test
    fun aResultOpensItsDetailsWithItsSections() {
        val results = search("gare", "univ")
        awaitUntil { results.adapter!!.itemCount > 0 }
        tapRow(results, 0)
        assertTrue(activity.screen is ItineraryDetailFragment)
        // One row for the start, one per section (walk, ride, walk), one for the arrival.
        val steps = layOut(view.findViewById(R.id.itineraryStepsRecyclerView)!!)
        val rows = (0 until steps.childCount).map { visibleTexts(steps.getChildAt(it)).joinToString(" ") }
        // Five rows are expected; rows[2] is the ride section, which carries the departure stop
        // and the fare.
        assertEquals(5, rows.size)
        assertTrue(rows[0], rows[0].startsWith("Gare Centrale à "))
        assertTrue(rows[2], rows[2].contains("Départ : Gare Centrale") && rows[2].contains("Tarif : 1,80"))
        assertTrue(rows[4], rows[4].startsWith("Université à "))
        // The step-by-step buttons are wired once the map has loaded, which it never does here.
        // Not logged in: no star to save the itinerary as a favourite.
        assertFalse(view.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menu_favorite).isVisible)
    }

    /** J16: a result saved with its star by a logged-in user; its refresh in the favourites opens the search, and Back returns to the favourites. */
    @Test
    fun backFromARefreshedFavouriteItinerarySearchStaysOnTheFavourites() {
        // A logged-in user is needed for the favourite star.
        logIn("alice.martin@example.org", "Tram-2024")
        val results = search("gare", "univ")
        awaitUntil { results.adapter!!.itemCount > 0 }
        tapRow(results, 0)
        // Runs the star's menu action through the toolbar menu.
        view.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_favorite, 0)
        // Reads the FavoriteRepository from Koin's global container and waits until it holds
        // exactly one itinerary, so the saved count must be 1 and not merely at least 1.
        awaitUntil { GlobalContext.get().get<FavoriteRepository>().getItineraries().size == 1 }

        // Replaces the activity, so `view` and every later lookup now follow the favourites
        // activity.
        activity = openFavorites()
        val itineraries = activity.findViewById<RecyclerView>(R.id.itineraryFavoriteRecyclerView)!!
        awaitUntil { itineraries.adapter!!.itemCount == 1 }
        // Taps the refresh_itinerary child of the first favourite row rather than the row itself.
        tapRow(itineraries, 0, R.id.refresh_itinerary)
        awaitUntil { activity.screen is SearchItineraryFragment }
        activity.onBackPressed()
        settle()
        assertTrue(activity.screen.toString(), activity.screen is FavoriteFragment)
    }

    /** From the auto-complete screen, the toolbar's "Préférences" opens the travel preferences once their data is in. */
    private fun openPreferences(places: () -> Unit = {}): Spinner {
        // The places callback runs on the auto-complete screen before the preferences open, so a
        // caller can pick places first and search after saving.
        openAutoComplete(R.id.startEditText)
        places()
        view.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.preferencesMenu, 0)
        settle()
        assertTrue(activity.screen is PreferenceFragment)
        val profiles = view.findViewById<Spinner>(R.id.travelerProfileSpinner)!!
        // The adapter may still be null, which counts as 0; the wait needs more than one profile,
        // so the server list has loaded.
        awaitUntil { (profiles.adapter?.count ?: 0) > 1 }
        return profiles
    }

    @Test
    fun preferencesOfferTheServerProfilesAndSaveTheChosenOne() {
        val profiles = openPreferences()
        // Each spinner item is a SpinnerInformation, and its title is what is compared.
        val titles = (0 until profiles.adapter.count).map { (profiles.adapter.getItem(it) as SpinnerInformation<*>).title }
        assertTrue(titles.toString(), titles.containsAll(listOf("Standard", "Mobilité réduite")))

        // indexOf would give -1 for a missing title, but the containsAll check above rules that
        // out.
        profiles.setSelection(titles.indexOf("Mobilité réduite"))
        settle()
        view.findViewById<View>(R.id.savePrefsButton)!!.performClick()
        // Saving returns to the auto-complete screen, and only then is the saved preference read
        // from the repository.
        awaitUntil { activity.screen is ItineraryAutoCompleteFragment }
        val saved = GlobalContext.get().get<PreferenceRepository>().getUserPreference()
        assertEquals("Mobilité réduite", saved?.travelerProfile?.title)
        // the profile walks to and from the stops, and keeps those start and end modes
        assertEquals(TravelPrefFilterType.WALK, saved?.transportModeStart?.value?.filterType)
        assertEquals(TravelPrefFilterType.WALK, saved?.transportModeEnd?.value?.filterType)
    }

    @Test
    fun preferencesWithoutAnyTransportModeAreNotSaved() {
        openPreferences()
        val modes = layOut(view.findViewById(R.id.prefRecyclerView)!!)
        // Each filter that is currently selected is tapped once to deselect it, leaving no
        // transport mode selected; tapRow lays out the list again before each tap.
        val filters = (modes.adapter as TravelPrefFilterAdapter)
        filters.getFilterItems().forEachIndexed { i, filter ->
            if (filter.filterType in filters.getSelectedFilters()) tapRow(modes, i, R.id.itemContentLayout)
        }
        view.findViewById<View>(R.id.savePrefsButton)!!.performClick()
        settle()
        // The no-preference message appears and the screen stays on the preferences, so nothing
        // was saved.
        assertTrue(activity.getString(R.string.msg_no_pref_selected) in visibleTexts(view))
        assertTrue(activity.screen is PreferenceFragment)
    }

    /**
     * Gare Centrale to Université: the preferences' date and time saved as [tab] (0 "Départ", 1 "Arrivée")
     * at 08:30 tomorrow, then search; each result's departure and arrival times.
     */
    private fun searchAtHalfPastEight(tab: Int): List<Pair<String, String>> {
        // Both places are picked before the preferences open, so the search after saving has a
        // start and an arrival.
        openPreferences { pick(R.id.startEditText, "gare"); pick(R.id.arrivalEditText, "univ") }
        view.click(R.id.startAndEndTimeLayout)
        settle()
        // The date-and-time dialog is a child fragment of the preferences screen, found by its
        // "dateTimeDialog" tag.
        val dialog = activity.screen!!.childFragmentManager.findFragmentByTag("dateTimeDialog")!!.requireView()
        dialog.click(R.id.datePickerTextView)
        // Tomorrow keeps 08:30 in the future whatever time the test runs.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects.
            updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        settle()
        // Tab 0 sets the time as a departure time and tab 1 as an arrival time.
        dialog.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(tab)!!.select()
        dialog.findViewById<TimePicker>(R.id.timePicker)!!.apply { hour = 8; minute = 30 }
        dialog.click(R.id.validateButton)
        settle()
        view.click(R.id.savePrefsButton)
        awaitUntil { activity.screen is ItineraryAutoCompleteFragment }
        view.click(R.id.searchItineraryButton)
        settle()
        val results = view.findViewById<RecyclerView>(R.id.itineraryRecyclerView)!!
        awaitUntil { results.adapter!!.itemCount > 0 }
        val rows = layOut(results)
        // Only rows that fit in the 1920-pixel layout are read.
        return (0 until rows.childCount).map { i ->
            val row = rows.getChildAt(i)
            row.findViewById<TextView>(R.id.startDateTextView)!!.text.toString() to row.findViewById<TextView>(R.id.arrivalDateTextView)!!.text.toString()
        }
    }

    @Test
    fun arrivalOrDepartureSavedInThePreferencesIsTheSearchedOne() {
        val arriving = searchAtHalfPastEight(1)
        // Times are compared as strings, which orders them correctly for two-digit "HHhMM" values,
        // e.g. "08h12" < "08h30" < "09h05".
        assertTrue(arriving.toString(), arriving.all { (_, arrival) -> arrival <= "08h30" })
        // The second call launches a new activity and sets the preferences again, this time as a
        // departure.
        val leaving = searchAtHalfPastEight(0)
        assertTrue(leaving.toString(), leaving.all { (departure, _) -> departure >= "08h30" })
    }
}
