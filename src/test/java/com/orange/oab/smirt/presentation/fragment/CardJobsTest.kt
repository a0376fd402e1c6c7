package com.orange.oab.smirt.presentation.fragment

import android.nfc.NfcAdapter
import android.view.View
import android.webkit.WebView
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import fr.passpass.application.android.R
import nfccard.ShadowStandInIsoDep
import nfccard.StandInCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInIsoDep::class])
class CardJobsTest {

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        settle()
    }

    private fun MainActivity.openMyCard(): MainActivity {
        click(R.id.myCardButton)
        awaitUntil { screen is CardTicketFragment }
        settle(1500)
        return this
    }

    /** Waits until the NFC screen listens for a card, then holds [card] to the phone. */
    private fun MainActivity.hold(card: StandInCard) {
        awaitUntil {
            screen is NfcConnectionFragment && ReflectionHelpers.getField<Any>(shadowOf(NfcAdapter.getDefaultAdapter(this)), "readerCallback")
                ?.javaClass?.name?.startsWith("nfc.card.NfcLibrary") == true
        }
        card.tap(this).join()
    }

    /** From the signed-out account tab, the connection screen's NFC button, with NFC on. */
    private fun openNfcConnection(): MainActivity {
        val activity = openMenu(4)
        StandInCard.enableNfc(activity)
        activity.click(R.id.coButton)
        activity.click(R.id.nfcConnexionButton)
        return activity
    }

    /** A logged-in user's "my card" shows the card and its tickets. */
    @Test
    fun myCardShowsTheCardAndItsTickets() {
        val activity = logIn("alice.martin@example.org", "Tram-2024").openMyCard()
        println(activity.texts)
        assertTrue(activity.texts.containsAll(listOf(activity.getString(R.string.msg_card_arg, "2500000001"), "Pass Mois")))
    }

    /** A user with no valid card gets the "no card" pop-up, whose button opens the card shop. */
    @Test
    fun userWithoutValidCardGetsTheNoCardPopUp() {
        val activity = logIn("bruno.petit@example.org", "Bus-2024").openMyCard()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noCardsScrollView)!!.visibility)
        activity.click(R.id.noCardButton)
        assertEquals("https://www.transit-tickets.example/fr/sso/e-boutique/achat-carte",
            shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /** The card held to the phone is read (serial, validity) and connected; its screen then opens. */
    @Test
    fun nfcReadConnectsTheCardAndOpensItsScreen() {
        val activity = openNfcConnection()
        activity.hold(StandInCard("2500000001"))
        awaitUntil(20_000) { activity.getString(R.string.msg_nfc_card_details) in activity.texts }
        activity.click(R.id.nfc_validate_button)
        awaitUntil { activity.screen is CardTicketFragment }
        settle(1500)
        println(activity.texts)
        assertTrue(activity.getString(R.string.msg_card_arg, "2500000001") in activity.texts)
    }

    /** An expired card is refused with error_nfc_card_expired. */
    @Test
    fun nfcReadOfAnExpiredCardIsRefused() {
        val activity = openNfcConnection()
        activity.hold(StandInCard("2500000002"))
        awaitUntil { activity.getString(R.string.error_nfc_card_expired) in activity.texts }
    }

    /** "NFC update" on the card screen loads the card's pending purchase onto it, once. */
    @Test
    fun nfcUpdateLoadsThePendingPurchase() {
        val activity = logIn("alice.martin@example.org", "Tram-2024").openMyCard()
        StandInCard.enableNfc(activity)
        activity.click(R.id.nfcUpdateTextView)
        val card = StandInCard("2500000001")
        activity.hold(card)
        awaitUntil(20_000) { activity.getString(R.string.msg_nfc_card_details) in activity.texts }
        assertEquals(9001, ByteBuffer.wrap(card.records[1]).int)
        println(activity.texts)
    }

    /** "NFC update" with another card than the selected one: error_updating_card_serial, nothing is read. */
    @Test
    fun nfcUpdateWithAnotherCardIsRefused() {
        val activity = logIn("alice.martin@example.org", "Tram-2024").openMyCard()
        StandInCard.enableNfc(activity)
        activity.click(R.id.nfcUpdateTextView)
        activity.hold(StandInCard("2500000003"))
        awaitUntil { activity.getString(R.string.error_updating_card_serial, "2500000001") in activity.texts }
    }
}
