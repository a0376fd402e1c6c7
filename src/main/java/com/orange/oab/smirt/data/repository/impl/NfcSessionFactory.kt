package com.orange.oab.smirt.data.repository.impl

import model.ScriptExecutor
import nfc.card.NfcLibrary
import repository.EventNotifierFactory
import script.ScriptEventNotifier

/**
 * NFC session factory
 */
class NfcSessionFactory(private val ticketingNFCAndroidSDK: NfcLibrary) : EventNotifierFactory {
    /**
     * Each call builds a new ScriptExecutor over the shared NfcLibrary and passes both callbacks
     * through unchanged.
     */
    override fun create(block: (ScriptEventNotifier) -> Unit,
                        errorBlock: (ScriptEventNotifier) -> Unit,
                        scriptInterface: ScriptExecutor.ErrorCallback): ScriptEventNotifier = ScriptExecutor(ticketingNFCAndroidSDK,
            block, errorBlock,
            scriptInterface)
}
