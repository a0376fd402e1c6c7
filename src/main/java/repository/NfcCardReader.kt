package repository

import androidx.lifecycle.MutableLiveData
import app.util.Event

/**
 * Reads the serial number of the card held to the phone: the serial goes to cardSerialNumber,
 * a reader or card error to cardSerialError.
 */
interface NfcCardReader {
    suspend fun readCardSerialNumber(
        cardSerialNumber: MutableLiveData<Event<Any>>,
        cardSerialError: MutableLiveData<Throwable>
    )
}
