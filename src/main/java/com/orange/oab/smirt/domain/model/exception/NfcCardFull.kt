package com.orange.oab.smirt.domain.model.exception

/**
 * Error raised during card inscription if card isn't writable anymore
 */
class NfcCardFull : Throwable()
