/*
 * Walks tab 2's schedule screen as a user would: the stop page's autocomplete and spinners lead to
 * the timetable, whose toolbar star and bell then drive the stop alert kept in the default shared
 * preferences. stopPageWithStop, reached directly or through openTimetable, or startApp in one
 * test, assigns the lateinit activity, so one of them must run before anything reads it. Each
 * spinner is filled only after the previous choice has loaded. For that reason every pick is
 * preceded by a wait for more than one entry, and pick then idles the looper so the selection
 * takes effect.
 */
package com.orange.oab.smirt.presentation.fragment

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.click
import com.orange.oab.smirt.presentation.content
import com.orange.oab.smirt.presentation.open
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.startApp
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import com.orange.oab.smirt.presentation.visibleTexts
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.content.Context
import android.widget.TimePicker
import androidx.appcompat.widget.Toolbar
import com.orange.oab.smirt.presentation.view.NotifScheduleDialog
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import app.model.RouteSegment
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment

/** J11: the schedules of tab 2, by stop, down to the timetable. */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest {

    /**
     * Set by stopPageWithStop or by the Home start; reading it before that throws.
     */
    private lateinit var activity: MainActivity

    /** Opens tab 2, moves to the stop page, types a stop and picks its suggestion; returns that page. */
    private fun stopPageWithStop(name: String): Fragment {
        activity = openMenu(2)
        val host = activity.screen as LineStopScheduleFragment
        // Selects the pager's second page, the stop search, where ScheduleStopFragment is looked
        // up next.
        host.requireView().findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        val page = host.childFragmentManager.fragments.first { it is ScheduleStopFragment }
        // This lookup and the page lookup above throw if the view or the fragment is absent,
        // failing the test at this step.
        val stop = page.requireView().findViewById<AutoCompleteTextView>(R.id.stopAutoCompleteTextView)!!
        // Focus is needed because the suggestion popup is only shown while the field has focus.
        stop.requestFocus()
        // Only the first five characters are typed, for example "Place" from "Place du Marché",
        // leaving the suggestions to supply the full name.
        stop.setText(name.take(5))
        awaitUntil { stop.adapter.count > 0 && stop.isPopupShowing }
        // a tap on the first suggestion (the drop-down list is not laid out under Robolectric)
        val row = stop.adapter.getView(0, null, android.widget.FrameLayout(activity))
        // The listener receives the real first row view and position 0, as a tap on the first
        // suggestion would.
        stop.onItemClickListener!!.onItemClick(null, row, 0, 0)
        // Choosing the stop loads its lines; the test waits until the line spinner holds more than
        // one entry.
        awaitUntil { page.spinner(R.id.lineSelectionSpinner).count > 1 }
        return page
    }

    /**
     * Throws if the fragment has no view yet or the id is absent.
     */
    private fun Fragment.spinner(id: Int) = requireView().findViewById<Spinner>(id)!!

    private fun pick(spinner: Spinner, text: String) {
        // Takes the first position whose drop-down row shows text containing the given text, so
        // "T1" matches a row reading T1 with more text after it; first throws if no row matches.
        val position = (0 until spinner.count).first { visibleTexts(spinner.adapter.getDropDownView(it, null, spinner)).any { t -> t.contains(text) } }
        spinner.setSelection(position)
        // Advances the main looper 100 ms so the selection listener and any work it posts run
        // before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Picks line T1 towards Université at Place du Marché and searches: the timetable opens. */
    private fun openTimetable(): View {
        val page = stopPageWithStop("Place du Marché")
        pick(page.spinner(R.id.lineSelectionSpinner), "T1")
        // The directions are loaded only after a line has been chosen.
        awaitUntil { page.spinner(R.id.directionSelectionSpinner).count > 1 }
        pick(page.spinner(R.id.directionSelectionSpinner), "Université")
        page.requireView().click(R.id.searchScheduleButton)
        // The search replaces the screen with the timetable asynchronously, hence the wait.
        awaitUntil { activity.screen is TimeTableFragment }
        return activity.screen!!.requireView()
    }

    @Test
    fun aStopLineAndDirectionOpenTheTimetableWithItsTimes() {
        val table = openTimetable()
        // the next departures, in time from now
        awaitUntil { visibleTexts(table).count { it.matches(Regex("\\d+ (h|min)\\b.*")) } >= 2 }
        val texts = visibleTexts(table)
        assertTrue(texts.toString(), texts.any { it.contains("Place du Marché") })
        assertTrue(texts.toString(), texts.any { it.contains("Université") })
    }

    /** From a new install's start, Home "Horaires": the line page lists the network, then its lines. */
    @Test
    fun theLinePageListsTheNetworkAndItsLines() {
        // This test assigns activity here, from the Home button, rather than through
        // stopPageWithStop.
        activity = startApp().open(R.id.scheduleButton)
        val page = (activity.screen as LineStopScheduleFragment).childFragmentManager.fragments.first { it is ScheduleLineFragment }
        pick(page.spinner(R.id.networkSpinner), "Réseau Métropole")
        awaitUntil { page.spinner(R.id.lineSpinner).count > 1 }
        pick(page.spinner(R.id.lineSpinner), "T1")
    }

    @Test
    fun searchWithoutADirectionShowsTheSearchError() {
        val page = stopPageWithStop("Place du Marché")
        pick(page.spinner(R.id.lineSelectionSpinner), "T1")
        awaitUntil { page.spinner(R.id.directionSelectionSpinner).count > 1 }
        // A line is chosen but no direction is, so the search must be refused.
        page.requireView().click(R.id.searchScheduleButton)

        val error = activity.getString(R.string.msg_search_button_error)
        awaitUntil { visibleTexts(activity.window.decorView).contains(error) }
        // The same stop page instance must still be on screen, showing the search was refused in
        // place.
        assertEquals(page, activity.screen?.childFragmentManager?.fragments?.first { it is ScheduleStopFragment })
    }

    @Test
    fun theBellOfAFavouriteStopSavesItsAlertHoursAndRefusesAnEndBeforeTheStart() {
        val table = openTimetable()
        val menu = table.findViewById<Toolbar>(R.id.toolbar)!!.menu
        awaitUntil { menu.findItem(R.id.item_favorite) != null }
        // The bell stays hidden until the stop has been made a favourite.
        assertTrue(!menu.findItem(R.id.item_notif).isVisible)
        menu.performIdentifierAction(R.id.item_favorite, 0)
        awaitUntil { menu.findItem(R.id.item_notif).isVisible }

        menu.performIdentifierAction(R.id.item_notif, 0)
        val timetable = activity.screen as TimeTableFragment
        // The dialog lives under DIALOG_TAG in the timetable's child manager, and its view is null
        // until it has been created.
        awaitUntil { timetable.childFragmentManager.findFragmentByTag("DIALOG_TAG")?.view != null }
        val dialog = timetable.childFragmentManager.findFragmentByTag("DIALOG_TAG") as NotifScheduleDialog
        val view = dialog.requireView()
        // Sets a picker's hour and minute, then idles the looper so its change listener has run
        // before the next click.
        fun time(id: Int, hour: Int, minute: Int) = view.findViewById<TimePicker>(id)!!.run { this.hour = hour; this.minute = minute }.also { shadowOf(Looper.getMainLooper()).idle() }
        view.click(R.id.buttonMonday)
        time(R.id.timePickerStart, 8, 0)
        // 07:30 ends before the 08:00 start, so validation must refuse it and show the error in
        // the dialog's own window.
        time(R.id.timePickerEnd, 7, 30)
        view.click(R.id.timePickerValidation)
        val error = activity.getString(R.string.error_time_picker_notif)
        awaitUntil { visibleTexts(dialog.dialog!!.window!!.decorView).contains(error) }

        time(R.id.timePickerEnd, 18, 30)
        view.click(R.id.timePickerValidation)
        // The default preferences file, named after the package plus _preferences, holds the alert
        // list as JSON.
        val saved = RuntimeEnvironment.getApplication().run { getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE) }
        // Polls until the saved JSON carries the new end time 18:30:00, since the save does not
        // complete inside the click.
        awaitUntil { saved.getString("NOTIF_STOP_KEY", "").orEmpty().contains("18:30:00") }
        val stop = saved.getString("NOTIF_STOP_KEY", "")!!
        // The saved alert holds the stop name, the chosen day and the 08:00:00 start set before
        // the refused attempt.
        assertTrue(stop, stop.contains("Place du Marché") && stop.contains("\"Monday\"") && stop.contains("08:00:00"))

        // the star again: the stop is no longer a favourite and its alert goes with it
        menu.performIdentifierAction(R.id.item_favorite, 0)
        // Removing the favourite leaves the key holding an empty JSON array rather than removing
        // the key.
        awaitUntil { saved.getString("NOTIF_STOP_KEY", "") == "[]" }
        assertTrue(!menu.findItem(R.id.item_notif).isVisible)
    }

    /** A stop starred in the timetable, then the favourites screen (tab 4): it adds no stop alert of its own. */
    @Test
    fun theFavouritesScreenAfterATimetableStarAddsNoEmptyStopAlert() {
        val menu = openTimetable().findViewById<Toolbar>(R.id.toolbar)!!.menu
        awaitUntil { menu.findItem(R.id.item_favorite) != null }
        menu.performIdentifierAction(R.id.item_favorite, 0)
        val saved = RuntimeEnvironment.getApplication().run { getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE) }
        // Waits until the star has both shown the bell and stored an alert entry naming the stop.
        awaitUntil { menu.findItem(R.id.item_notif).isVisible && saved.getString("NOTIF_STOP_KEY", "").orEmpty().contains("Place du Marché") }

        // Switches the bottom bar to tab 4, then settles so its screen is in place before
        // prefButton is tapped.
        activity.findViewById<AHBottomNavigation>(R.id.bottomNavigation)!!.setCurrentItem(4)
        settle()
        activity.content.click(R.id.prefButton)
        awaitUntil { activity.screen is FavoriteFragment }
        settle()
        val stops = saved.getString("NOTIF_STOP_KEY", "")!!
        // Decoding the JSON as RouteSegment names must give exactly one entry, the starred stop,
        // so opening the favourites screen added none.
        assertEquals(stops, listOf("Place du Marché"), Gson().fromJson(stops, Array<RouteSegment>::class.java).map { it.name })
    }
}
