/*
 * Message-less Throwable subtype; callers tell this failure apart by its class alone.
 */
package com.orange.oab.smirt.domain.model.exception

class CardInvalid : Throwable()
