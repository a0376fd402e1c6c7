package com.orange.oab.smirt.presentation.fragment

import com.orange.oab.smirt.presentation.texts
import android.graphics.Rect
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.backendUrl
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.visibleTexts
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import fr.passpass.application.android.R
import nfccard.ShadowStandInIsoDep
import nfccard.StandInCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.nio.ByteBuffer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInIsoDep::class])
class CardJobsTest {

    /** A back end of its own for each test: other tests change the shared one's accounts and cards. */
    @Before
    fun ownBackend() {
        System.setProperty("transit.backend", StubBackend.start().also { backendUrl })
    }

    @After
    fun sharedBackend() {
        System.setProperty("transit.backend", backendUrl)
    }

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

    /**
     * A logged-in user's "my card" shows, at the default size, the card, its two current tickets (title,
     * description, trips left), the banner of its pending load and the "NFC update" entry.
     */
    @Test
    fun myCardShowsTheCardItsTicketsAndItsPendingLoad() {
        val activity = logIn("alice.martin@example.org", "Tram-2024").openMyCard()
        assertTrue(listOf(R.id.viewPager, R.id.ticketlist, R.id.hasPending_tv, R.id.nfcUpdateTextView)
            .all { activity.findViewById<View>(it)!!.getGlobalVisibleRect(Rect()) })
        assertTrue(activity.texts.containsAll(listOf(activity.getString(R.string.msg_card_arg, "2500000001"),
            activity.getString(R.string.label_tickets_count, "1", "2"), "Pass Mois",
            activity.getString(R.string.msg_pending_operation), activity.getString(R.string.label_nfc_update))))
        assertTrue(activity.texts.any { it.startsWith("Voyages illimités pendant un mois") })
        activity.findViewById<RecyclerView>(R.id.ticketlist)!!.scrollToPosition(1)
        settle()
        assertTrue("10 Voyages" in activity.texts && activity.texts.any { it.endsWith(activity.getString(R.string.msg_remaining_trips) + "7") })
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

    /** Signed out, the connection screen's NFC button opens the NFC screen, which waits for a card. */
    private fun openNfcScreen(): MainActivity {
        val activity = openMenu(4)
        StandInCard.enableNfc(activity)
        activity.click(R.id.coButton)
        activity.click(R.id.nfcConnexion)
        return activity
    }

    /** The card held to the phone is read (serial, validity); "Valider" opens its card screen. */
    @Test
    fun nfcButtonReadsTheCardAndOpensItsScreen() {
        val activity = openNfcScreen()
        activity.hold(StandInCard("2500000001"))
        // The overlay that follows a good read: "Valider" leads to the card screen.
        awaitUntil(20_000) { activity.getString(R.string.msg_nfc_card_details) in activity.texts }
        activity.click(R.id.nfc_validate_button)
        awaitUntil(20_000) { activity.screen is CardTicketFragment && activity.getString(R.string.msg_card_arg, "2500000001") in activity.texts }
    }

    /** An expired card is refused with its message. */
    @Test
    fun nfcButtonRefusesAnExpiredCard() {
        val activity = openNfcScreen()
        activity.hold(StandInCard("2500000002"))
        awaitUntil(20_000) { activity.getString(R.string.error_nfc_card_expired) in activity.texts }
    }

    /** A card with no ticket on it gets the empty-card message. */
    @Test
    fun nfcButtonReadsAnEmptyCardWithItsMessage() {
        val activity = openNfcScreen()
        activity.hold(StandInCard("2500000005"))
        awaitUntil(20_000) { activity.getString(R.string.error_empty_card) in activity.texts }
    }

    /**
     * "NFC update" on the card screen: the card held to the phone is read (serial, validity), its pending
     * purchase is loaded onto it, the card is confirmed, and its screen opens again with one ticket more, a row
     * on the network of the data set.
     */
    @Test
    fun nfcUpdateReadsTheCardLoadsThePendingPurchaseAndReturnsToTheCard() {
        val activity = logIn("alice.martin@example.org", "Tram-2024").openMyCard()
        StandInCard.enableNfc(activity)
        activity.click(R.id.nfcUpdateTextView)
        val card = StandInCard("2500000001")
        activity.hold(card)
        awaitUntil(20_000) { activity.getString(R.string.msg_nfc_card_details) in activity.texts }
        assertEquals(9001, ByteBuffer.wrap(card.records[1]).int)

        activity.click(R.id.nfc_validate_button)
        awaitUntil { activity.screen is CardTicketFragment && activity.getString(R.string.label_tickets_count, "1", "3") in activity.texts }
        val tickets = activity.findViewById<RecyclerView>(R.id.ticketlist)!!
        tickets.scrollToPosition(2)
        settle()
        assertTrue(visibleTexts(tickets.findViewHolderForAdapterPosition(2)!!.itemView).containsAll(listOf("Pass Mois", "Réseau Métropole")))
    }

    /** "NFC update" with another card than the selected one: error_updating_card_serial, nothing is read. */
    @Test
    fun nfcUpdateWithAnotherCardIsRefused() {
        val activity = logIn("alice.martin@example.org", "Tram-2024").openMyCard()
        StandInCard.enableNfc(activity)
        activity.click(R.id.nfcUpdateTextView)
        activity.anotherCardIsRefused()
    }

    /** Card 2500000003 held to an NFC screen for the selected card 2500000001: error_updating_card_serial, nothing is read. */
    private fun MainActivity.anotherCardIsRefused() {
        hold(StandInCard("2500000003"))
        awaitUntil { getString(R.string.error_updating_card_serial, "2500000001") in texts }
        assertTrue(getString(R.string.msg_nfc_card_details) !in texts)
    }

    /**
     * The same on an NFC screen rebuilt as the system rebuilds a fragment on a rotation or a process restore
     * (a new instance from the fragment factory, given the saved arguments): the selected card's serial holds.
     */
    @Test
    fun nfcUpdateScreenRebuiltBySystemStillRefusesAnotherCard() {
        val activity = logIn("alice.martin@example.org", "Tram-2024").openMyCard()
        StandInCard.enableNfc(activity)
        activity.click(R.id.nfcUpdateTextView)
        val shown = activity.screen!!
        val rebuilt = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, shown.javaClass.name)
        rebuilt.arguments = shown.arguments
        activity.replaceFragment(rebuilt, "NFC_CONNEXION_TAG")
        settle()
        activity.anotherCardIsRefused()
    }
}
