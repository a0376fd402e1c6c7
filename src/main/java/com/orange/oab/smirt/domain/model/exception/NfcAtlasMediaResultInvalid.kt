/*
 * Carries no message or cause; the class itself identifies the failure.
 */
package com.orange.oab.smirt.domain.model.exception

class NfcAtlasMediaResultInvalid : Throwable()
