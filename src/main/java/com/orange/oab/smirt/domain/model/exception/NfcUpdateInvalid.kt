/*
 * Another bare Throwable subclass, identified solely by its type when caught.
 */
package com.orange.oab.smirt.domain.model.exception

class NfcUpdateInvalid : Throwable()
