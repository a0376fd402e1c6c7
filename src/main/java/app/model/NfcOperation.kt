/*
 * Bridges the NFC library's event notifier to caller-supplied lambdas, so card connection and
 * failure outcomes reach the calling code through this operation object.
 */
package app.model

import rentatro.ticketingnfcandroidsdk.client.ApiException
import nfc.card.NfcLibrary
import callback.ScriptEventNotifier

class NfcOperation(ticketingNFCAndroidSDK: NfcLibrary,
                   private val block : (ScriptEventNotifier) -> Unit,
                   private val errorBlock : (NfcOperation) -> Unit ,
                   private val scriptInterface: ErrorListener
):
    ScriptEventNotifier(ticketingNFCAndroidSDK) {

    /**
     * Runs the success block with this operation.
     */
    override fun onCardConnected() {
        block(this)
    }

    /**
     * Runs the error block before notifying the listener, and only the numeric code is forwarded,
     * so the exception itself goes no further.
     */
    override fun onError(exception: ApiException, errorCode: Int) {
        errorBlock(this)
        scriptInterface.onErrorCode(errorCode)
    }

    interface ErrorListener{
        fun onErrorCode(errCode: Int)
    }

    /**
     * No handlers here.
     */
    override fun onHceConnected() {
        // nothing
    }
}
