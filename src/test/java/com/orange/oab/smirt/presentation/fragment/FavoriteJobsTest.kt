package com.orange.oab.smirt.presentation.fragment

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.model.SpinnerInformation
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.click
import com.orange.oab.smirt.presentation.content
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.recreated
import com.orange.oab.smirt.presentation.type
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.startApp
import com.orange.oab.smirt.presentation.texts
import com.orange.oab.smirt.presentation.view.FavoriteEditDialog
import com.orange.oab.smirt.presentation.visibleTexts
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import fr.passpass.application.android.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import repository.FavoriteRepository

@RunWith(RobolectricTestRunner::class)
class FavoriteJobsTest {


    /** Tab 4 without a session, then "favourites". */
    private fun openFavorites(): MainActivity = openMenu(4).apply {
        content.click(R.id.prefButton)
        awaitUntil { screen is FavoriteFragment }
    }

    /** Taps the first suggestion of the drop-down, as its list does. */
    private fun AutoCompleteTextView.pickFirst(): String {
        awaitUntil { adapter.count > 0 && isPopupShowing }
        val row = adapter.getView(0, null, FrameLayout(context))
        onItemClickListener.onItemClick(null, row, 0, 0)
        settle()
        return (row as TextView).text.toString()
    }

    /** J16: an address picked from the suggestions is saved under its label, then renamed in its dialog. */
    @Test
    fun addAnAddressFavoriteAndRenameIt() {
        val activity = openFavorites()
        val field = activity.findViewById<AutoCompleteTextView>(R.id.addressAutoCompleteTextView)!!
        field.setText("Rue Nationale")
        val address = field.pickFirst()
        activity.content.type(R.id.labelEditText, "Maison")
        activity.content.click(R.id.addAddressFavoriteButton)
        awaitUntil { "Maison\n$address" in activity.texts }

        activity.content.click(R.id.edit_favorite)
        settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DIALOG_TAG") as FavoriteEditDialog
        dialog.requireView().type(R.id.edit_label, "Travail")
        dialog.requireView().click(R.id.button_save)
        awaitUntil { "Travail\n$address" in activity.texts }
        assertFalse("Maison\n$address" in activity.texts)

        // the activity recreated while the dialog shows, as on rotation: the dialog comes back and still renames
        activity.content.click(R.id.edit_favorite)
        settle()
        val rebuilt = activity.recreated().supportFragmentManager.findFragmentByTag("DIALOG_TAG") as FavoriteEditDialog
        assertTrue(rebuilt.requireDialog().isShowing)
        rebuilt.requireView().type(R.id.edit_label, "Bureau")
        rebuilt.requireView().click(R.id.button_save)
        val favorites = GlobalContext.get().get<FavoriteRepository>()
        awaitUntil { favorites.getAddresses().map { it.label to it.address.label } == listOf("Bureau" to address) }
    }

    /** J16, from a new install's start: a line favourite from the network and line lists, and a stop favourite with its line and direction. */
    @Test
    fun addLineAndStopFavorites() {
        startApp()
        val activity = openFavorites()
        val network = activity.findViewById<Spinner>(R.id.networkSpinner)!!
        val line = activity.findViewById<Spinner>(R.id.lineSpinner)!!
        network.setSelection(1)
        awaitUntil { line.adapter.count > 1 }
        line.setSelection(1)
        settle()
        activity.content.click(R.id.saveButton)
        awaitUntil { activity.getString(R.string.msg_lines_size, 1) in activity.texts }

        val stop = activity.findViewById<AutoCompleteTextView>(R.id.stopAutoCompleteTextView)!!
        stop.setText("Gare Centrale")
        stop.pickFirst()
        val stopLine = activity.findViewById<Spinner>(R.id.lineFavoriteSpinner)!!
        val direction = activity.findViewById<Spinner>(R.id.directionFavoriteSpinner)!!
        awaitUntil { stopLine.adapter.count > 1 }
        stopLine.setSelection(1)
        awaitUntil { direction.adapter.count > 1 }
        direction.setSelection(1)
        settle()
        val chosen = (direction.selectedItem as SpinnerInformation<*>).value
        activity.content.click(R.id.addStopFavoriteButton)
        awaitUntil { activity.getString(R.string.msg_stops_size, 1) in activity.texts }
        assertEquals(chosen, GlobalContext.get().get<FavoriteRepository>().getStops().single().direction)
    }

    /** The list laid out on a phone's screen, and its row [position]. */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** J16: Back from the search a favourite itinerary's refresh opened returns to the favourites. */
    @Test
    fun backFromARefreshedItinerarySearchStaysOnTheFavorites() {
        val account = openMenu(4)
        account.content.click(R.id.coButton)
        awaitUntil { account.screen is ConnectionFragment }
        account.content.type(R.id.loginEditText, "alice.martin@example.org")
        account.content.type(R.id.passEditText, "Tram-2024")
        account.content.click(R.id.coButton)
        awaitUntil { account.screen is ConnectedAccountFragment }

        // Gare Centrale to Université searched from the map's itinerary panel; the first result saved with its star
        val map = openMenu(0) { putExtra("EXTRA_OPEN_ITINERARY", true) }
        val view = { map.screen!!.requireView() }
        val panel = map.screen!!.childFragmentManager.findFragmentById(R.id.itineraryFragment)!!
        panel.childFragmentManager.findFragmentById(R.id.startArrivalFragment)!!.requireView().click(R.id.startEditText)
        settle()
        for ((field, text) in listOf(R.id.startEditText to "gare", R.id.arrivalEditText to "univ")) {
            view().findViewById<EditText>(field)!!.apply { requestFocus(); setText(text) }
            val suggestions = view().findViewById<RecyclerView>(R.id.resultsRecyclerView)!!
            awaitUntil { suggestions.adapter!!.itemCount > 0 && text in visibleTexts(suggestions.row(0)).joinToString().lowercase() }
            suggestions.row(0).click(R.id.contentLayoutAddress)
            settle()
        }
        view().click(R.id.searchItineraryButton)
        settle()
        val results = view().findViewById<RecyclerView>(R.id.itineraryRecyclerView)!!
        awaitUntil { results.adapter!!.itemCount > 0 }
        results.row(0).performClick()
        settle()
        view().findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_favorite, 0)
        awaitUntil { GlobalContext.get().get<FavoriteRepository>().getItineraries().size == 1 }

        val activity = openFavorites()
        val itineraries = activity.findViewById<RecyclerView>(R.id.itineraryFavoriteRecyclerView)!!
        awaitUntil { itineraries.adapter!!.itemCount == 1 }
        itineraries.row(0).click(R.id.refresh_itinerary)
        awaitUntil { activity.screen is SearchItineraryFragment }
        activity.onBackPressed()
        settle()
        assertTrue(activity.screen.toString(), activity.screen is FavoriteFragment)
    }

    /** J16: a typed address with no suggestion picked is refused with msg_toast_required_fields. */
    @Test
    fun addressWithoutPickedSuggestionIsRefused() {
        val activity = openFavorites()
        activity.content.type(R.id.addressAutoCompleteTextView, "Rue Nationale")
        activity.content.type(R.id.labelEditText, "Maison")
        activity.content.click(R.id.addAddressFavoriteButton)
        awaitUntil { activity.getString(R.string.msg_toast_required_fields) in activity.texts }
        assertFalse(activity.texts.any { it.startsWith("Maison\n") })
    }
}
