/*
 * Subclasses Throwable, not Exception, so Exception handlers don't intercept it.
 */
package com.orange.oab.smirt.domain.model.exception

class NfcSdkError : Throwable()
