package repository

import app.model.NfcOperation
import callback.ScriptEventNotifier

/**
 * Builds the card operation that runs block once started, and reports errors to errorBlock and
 * scriptInterface.
 */
interface EventNotifierFactory {
    fun create(
        block: (ScriptEventNotifier) -> Unit,
        errorBlock: (ScriptEventNotifier) -> Unit,
        scriptInterface: NfcOperation.ErrorListener
    ): ScriptEventNotifier
}
