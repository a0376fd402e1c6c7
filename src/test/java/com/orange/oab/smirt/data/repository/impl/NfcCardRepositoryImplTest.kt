package com.orange.oab.smirt.data.repository.impl

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.util.Event
import backend.StubBackend
import com.orange.oab.smirt.domain.model.exception.CardInvalid
import kotlinx.coroutines.runBlocking
import nfc.card.NfcLibrary
import nfccard.ShadowStandInIsoDep
import nfccard.StandInCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesOperationMediaResult.OperationMediaStatusResultEnum
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInIsoDep::class])
class NfcCardRepositoryImplTest {
    private lateinit var activity: Activity
    private val sdk = NfcLibrary()

    @Before
    fun setUp() {
        val url = StubBackend.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        StandInCard.enableNfc(activity)
        sdk.init(activity, "$url/WS_VAD", "$url/WS_VAD_AUTH", "$url/WS_VAD_DATA", "user-token", "fr-FR",
            "APP-ID-PLACEHOLDER-", "$url/WS_VAD_DATA", "wauth-token")
    }

    private fun read(card: StandInCard): Any? {
        val serial = MutableLiveData<Event<Any>>()
        val error = MutableLiveData<Throwable>()
        runBlocking { NfcCardSerialReader(sdk).readCardSerialNumber(serial, error) }
        card.tap(activity).join()
        shadowOf(Looper.getMainLooper()).idle()
        return serial.value?.getContentIfNotHandled() ?: error.value
    }

    @Test
    fun `a card is read, then its pending purchase is loaded onto it`() {
        val card = StandInCard("2500000001")
        assertEquals("2500000001", read(card))
        val repository = NfcCardRepositoryImpl(sdk, NfcSessionFactory(sdk))
        runBlocking {
            val details = repository.getAtlasMediaDetails("2500000001", 2)
            assertEquals(false, details.isIsLocked)
            val pending = repository.getAtlasPendingOperations("2500000001", 2)
            assertEquals(1, pending.size)
            val result = repository.getAtlasUpdatableOperations("2500000001", 2, pending)
            assertEquals(OperationMediaStatusResultEnum.OK, result.operationMediaStatusResult)
            assertTrue(repository.getAtlasPendingOperations("2500000001", 2).isEmpty())
        }
        assertEquals(9001, ByteBuffer.wrap(card.records[1]).int)
    }

    @Test
    fun `a blank card is refused as invalid`() {
        assertTrue(read(StandInCard(null)) is CardInvalid)
    }
}
