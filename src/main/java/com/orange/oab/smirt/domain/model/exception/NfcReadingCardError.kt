/*
 * A distinct Throwable type with no fields, message or cause.
 */
package com.orange.oab.smirt.domain.model.exception

class NfcReadingCardError : Throwable()
