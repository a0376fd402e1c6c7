/*
 * Tests the favourites screen reached from tab 4 through openFavorites. One test picks an address
 * from autocomplete suggestions and renames it in its edit dialog, again after the activity is
 * recreated. Another saves a line favourite and a stop favourite from chained spinners, and a
 * third checks that a typed address with no suggestion picked is refused. Checks read the screen
 * texts and, where the screen shows only counts, the FavoriteRepository taken from Koin's global
 * context. The pickFirst helper taps a suggestion by building row 0 from the adapter and calling
 * the item-click listener directly.
 */
package com.orange.oab.smirt.presentation.fragment

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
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

/** Tab 4, then "favourites". */
fun openFavorites(): MainActivity = openMenu(4).apply {
    content.click(R.id.prefButton)
    awaitUntil { screen is FavoriteFragment }
}

@RunWith(RobolectricTestRunner::class)
class FavoriteJobsTest {


    /** Taps the first suggestion of the drop-down, as its list does. */
    private fun AutoCompleteTextView.pickFirst(): String {
        // Suggestions arrive after the typed text is filtered, so the wait needs both a filled
        // adapter and a shown pop-up before a row can be built.
        awaitUntil { adapter.count > 0 && isPopupShowing }
        // Builds the view the drop-down would show at position 0, with a throwaway FrameLayout as
        // parent.
        val row = adapter.getView(0, null, FrameLayout(context))
        // Called as the list would call it, with no AdapterView and id 0.
        onItemClickListener.onItemClick(null, row, 0, 0)
        settle()
        // The row's text is the picked suggestion, which the tests then expect under the saved
        // favourite.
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
        // A saved address favourite's row text is its label, a newline, then the picked address.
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
        // The dialog is looked up on the rebuilt activity's fragment manager, which recreated()
        // returns.
        val rebuilt = activity.recreated().supportFragmentManager.findFragmentByTag("DIALOG_TAG") as FavoriteEditDialog
        assertTrue(rebuilt.requireDialog().isShowing)
        rebuilt.requireView().type(R.id.edit_label, "Bureau")
        rebuilt.requireView().click(R.id.button_save)
        val favorites = GlobalContext.get().get<FavoriteRepository>()
        // Checking the repository shows that exactly one address favourite is stored, now labelled
        // Bureau with the same address, and not a second one added.
        awaitUntil { favorites.getAddresses().map { it.label to it.address.label } == listOf("Bureau" to address) }
    }

    /** J16, from a new install's start: a line favourite from the network and line lists, and a stop favourite with its line and direction. */
    @Test
    fun addLineAndStopFavorites() {
        startApp()
        val activity = openFavorites()
        val network = activity.findViewById<Spinner>(R.id.networkSpinner)!!
        val line = activity.findViewById<Spinner>(R.id.lineSpinner)!!
        // The waits ask for more than one entry and each pick uses index 1, so entry 0 is never
        // chosen; choosing a network fills the line spinner.
        network.setSelection(1)
        awaitUntil { line.adapter.count > 1 }
        line.setSelection(1)
        settle()
        activity.content.click(R.id.saveButton)
        // msg_lines_size with 1 is the screen's count of saved line favourites.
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
        // The chosen direction's value is read before saving; single() below fails if no stop or
        // several stops were stored.
        val chosen = (direction.selectedItem as SpinnerInformation<*>).value
        activity.content.click(R.id.addStopFavoriteButton)
        awaitUntil { activity.getString(R.string.msg_stops_size, 1) in activity.texts }
        assertEquals(chosen, GlobalContext.get().get<FavoriteRepository>().getStops().single().direction)
    }

    /** J16: a typed address with no suggestion picked is refused with msg_toast_required_fields. */
    @Test
    fun addressWithoutPickedSuggestionIsRefused() {
        val activity = openFavorites()
        // type only sets the text, so no suggestion is picked and no address is attached to the
        // favourite.
        activity.content.type(R.id.addressAutoCompleteTextView, "Rue Nationale")
        activity.content.type(R.id.labelEditText, "Maison")
        activity.content.click(R.id.addAddressFavoriteButton)
        awaitUntil { activity.getString(R.string.msg_toast_required_fields) in activity.texts }
        // No row starts with the label and a newline, the form a saved address favourite takes in
        // the list.
        assertFalse(activity.texts.any { it.startsWith("Maison\n") })
    }
}
