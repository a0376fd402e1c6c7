/*
 * Empty Throwable subtype whose only information is its class name.
 */
package com.orange.oab.smirt.domain.model.exception

class NfcManagerApiInvalid : Throwable()
