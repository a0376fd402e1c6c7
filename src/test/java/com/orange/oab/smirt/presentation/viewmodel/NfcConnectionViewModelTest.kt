/*
 * Drives NfcConnectionViewModel through whole card reads under Robolectric, with StandInCard taps
 * delivered through the ShadowStandInIsoDep shadow. setUp wires the view model with real
 * repositories on the activity's "appprefs" preferences and waits for the SDK to initialize before
 * observing. tap arms reading, waits until an NfcLibrary reader callback is registered on the
 * shadow adapter, taps, and then waits for the serial string. check feeds that serial to readCard
 * and processCardInfo. Every result is polled through await, which idles the main looper between
 * tries.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.content.Context
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.transit.AuthService
import backend.StubBackend
import com.google.gson.Gson
import com.orange.oab.smirt.data.repository.impl.AuthPreferences
import com.orange.oab.smirt.data.repository.impl.NfcCardRepositoryImpl
import com.orange.oab.smirt.data.repository.impl.NfcCardSerialReader
import com.orange.oab.smirt.data.repository.impl.NfcSessionFactory
import com.orange.oab.smirt.data.repository.impl.UserInformationStore
import coroutines.CoroutineContextProvider
import fr.passpass.application.android.R
import nfc.card.NfcLibrary
import nfccard.ShadowStandInIsoDep
import nfccard.StandInCard
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInIsoDep::class])
class NfcConnectionViewModelTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var viewModel: NfcConnectionViewModel

    @Before
    fun setUp() {
        // Set first, before anything that may read the transit.backend property is built.
        System.setProperty("transit.backend", StubBackend.start())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        StandInCard.enableNfc(activity)
        // AuthPreferences and UserInformationStore are built on this one preferences object, so
        // the token saved below sits in the same file the user store uses.
        val preferences = activity.getSharedPreferences("appprefs", Context.MODE_PRIVATE)
        // The same NfcLibrary instance goes to the view model, the serial reader, the repository
        // and the session factory.
        val sdk = NfcLibrary()
        viewModel = NfcConnectionViewModel(
            object : AuthService {
                // Answers a fixed token without any network call.
                override suspend fun fetchAuthToken() = "wauth-token"
            },
            AuthPreferences(preferences).apply { saveToken("user-token") }, sdk, UserInformationStore(preferences, Gson()),
            CoroutineContextProvider.DefaultCoroutineContextProvider(), NfcCardSerialReader(sdk), NfcCardRepositoryImpl(sdk, NfcSessionFactory(sdk))
        )
        viewModel.buildSdk(activity)
        // buildSdk completes later on the looper. await treats false as no value, so this returns
        // only once sdkInitialized is true.
        await { viewModel.sdkInitialized.value }
        viewModel.observe(activity)
    }

    /**
     * Polls up to 300 times, 20 ms apart (about 6 s plus looper time). Each try idles the main
     * looper and returns the value unless it is null or false, so a Boolean LiveData counts only
     * once it is true. fail throws, but Kotlin sees it as returning Unit, so the throw after it
     * gives the function its T result.
     */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        fail("no value")
        throw AssertionError()
    }

    /** The card is held to the phone once the kit listens for it; its serial number is then read. */
    private fun tap(card: StandInCard): String {
        viewModel.onCardRead()
        // Reads the shadow adapter's private readerCallback field by reflection. The card is
        // tapped only once a callback class under nfc.card.NfcLibrary is set, so the tap comes
        // after the library has started listening.
        await { ReflectionHelpers.getField<Any>(shadowOf(NfcAdapter.getDefaultAdapter(activity)), "readerCallback")?.javaClass?.name?.startsWith("nfc.card.NfcLibrary") }
        // join blocks until the tap has been delivered.
        card.tap(activity).join()
        // The event content is taken once. Until it arrives, null keeps await polling.
        return await { viewModel.stringResult.value?.getContentIfNotHandled() }
    }

    /** Reads the card and checks its details, as the card screen does once its serial number is read. */
    private fun check(card: StandInCard) {
        val serial = tap(card)
        viewModel.readCard(serial)
        // Only media info whose serial matches the tapped card is accepted. This skips a value
        // left by an earlier card, as in the test that checks two cards on one view model.
        viewModel.processCardInfo(await { viewModel.mediaInfo.value?.takeIf { it.mediaSerialNumber == serial } })
        // Runs whatever processCardInfo posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a valid card is read and validated, its pending purchase is loaded onto it, and the card is confirmed`() {
        val card = StandInCard("2500000001")
        check(card)
        assertEquals(false, viewModel.expired.value)
        assertEquals(false, viewModel.locked.value)
        await { viewModel.cardAccepted.value }

        viewModel.loadSaleableItems("2500000001")
        await { viewModel.saleableLoaded.value }
        // The card's second record, read by ByteBuffer as a big-endian Int, must hold 9001 once
        // the saleable items are loaded.
        assertEquals(9001, ByteBuffer.wrap(card.records[1]).int)

        viewModel.readCard("2500000001")
        // A second read of the same card after loading must end with cardBlocked true.
        await { viewModel.cardBlocked.value }
    }

    @Test
    fun `an expired card and a deactivated card are refused`() {
        check(StandInCard("2500000002"))
        assertEquals(true, viewModel.expired.value)

        check(StandInCard("2500000003"))
        // The same view model checks a second card, so expired must return to false for it.
        assertEquals(false, viewModel.expired.value)
        assertEquals(true, viewModel.locked.value)
    }

    @Test
    fun `a blank card is refused as invalid`() {
        // The steps of tap are written out here because tap waits for a serial string. For a card
        // with a null serial, errorResId is awaited instead.
        viewModel.onCardRead()
        await { ReflectionHelpers.getField<Any>(shadowOf(NfcAdapter.getDefaultAdapter(activity)), "readerCallback")?.javaClass?.name?.startsWith("nfc.card.NfcLibrary") }
        StandInCard(null).tap(activity).join()
        assertEquals(R.string.error_invalid_card, await { viewModel.errorResId.value })
    }
}
