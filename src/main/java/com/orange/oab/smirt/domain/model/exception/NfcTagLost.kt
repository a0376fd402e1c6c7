/*
 * Bare Throwable subtype; with a null message, toString() prints only the class name.
 */
package com.orange.oab.smirt.domain.model.exception

class NfcTagLost : Throwable()
