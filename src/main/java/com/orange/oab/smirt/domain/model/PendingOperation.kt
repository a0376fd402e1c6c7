/*
 * Holds an optional pending operation type, with equality left identity-based.
 */
package com.orange.oab.smirt.domain.model

import java.io.Serializable

class PendingOperation (
    val pendingOperationType: String? = null
): Serializable {



}
