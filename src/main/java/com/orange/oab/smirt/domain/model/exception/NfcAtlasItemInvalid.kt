/*
 * Extends Throwable directly, so catch blocks for Exception won't catch it.
 */
package com.orange.oab.smirt.domain.model.exception

class NfcAtlasItemInvalid : Throwable()
