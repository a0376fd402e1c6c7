package com.orange.oab.smirt.domain.model.exception

/**
 * Error raised when contacless card is lost or on unknown issues
 */
class NfcCardGeneralError : Throwable()
