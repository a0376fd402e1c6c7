/*
 * Reads a card's serial number over NFC and reports the outcome through two MutableLiveData
 * holders: one for the serial wrapped in an Event and one for errors. A nonzero readerError stops
 * the method before the reader is enabled. Otherwise the library's callback passes each read to
 * handleCardRead.
 */
package com.orange.oab.smirt.data.repository.impl

import androidx.lifecycle.MutableLiveData as u_2
import com.orange.oab.smirt.domain.model.exception.CardInvalid
import com.orange.oab.smirt.domain.model.exception.NfcCardGeneralError
import nfc.card.NfcLibrary
import repository.NfcCardReader
import app.util.Event

class NfcCardSerialReader(
    ticketingNFCAndroidSDK: NfcLibrary
) : NfcCardReader {

    private val ticketingSdk = ticketingNFCAndroidSDK

    override suspend fun readCardSerialNumber(
        cardSerialNumber: u_2<Event<Any>>,
        cardSerialError: u_2<Throwable>
    ) {
        if (ticketingSdk.readerError != 0) {
            cardSerialError.postValue(NfcCardGeneralError())
            return
        }

        ticketingSdk.enableNfcReader { resultCode, serialNumber ->
            handleCardRead(cardSerialError, cardSerialNumber, resultCode, serialNumber)
        }
    }

    private fun handleCardRead(
        cardSerialError: u_2<Throwable>,
        cardSerialNumber: u_2<Event<Any>>,
        resultCode: Int,
        serialNumber: String
    ) {
        // The branch depends on readerStatus at the moment the callback runs; postValue allows
        // that callback to fire off the main thread.
        when (ticketingSdk.readerStatus) {
            0 -> cardSerialNumber.postValue(Event(serialNumber))
            // -5: the presented card is not a valid one
            -5 -> cardSerialError.postValue(CardInvalid())
            else -> cardSerialError.postValue(NfcCardGeneralError())
        }
    }
}
