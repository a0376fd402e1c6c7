/*
 * Builds each ScriptEventNotifier as a new NfcOperation. Every NfcOperation shares the single
 * NfcLibrary given to the factory and receives the success block, error block and error listener
 * unchanged.
 */
package com.orange.oab.smirt.data.repository.impl

import app.model.NfcOperation
import nfc.card.NfcLibrary
import repository.EventNotifierFactory
import callback.ScriptEventNotifier

/**
 * NFC session factory
 */
class NfcSessionFactory(private val ticketingNFCAndroidSDK: NfcLibrary) : EventNotifierFactory {
    override fun create(block: (ScriptEventNotifier) -> Unit,
                        errorBlock: (ScriptEventNotifier) -> Unit,
                        scriptInterface: NfcOperation.ErrorListener): ScriptEventNotifier = NfcOperation(ticketingNFCAndroidSDK,
            block, errorBlock,
            scriptInterface)
}
