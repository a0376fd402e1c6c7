package app.transit.model

import n4.c_2

/**
 * The null default allows construction with no argument, leaving the type unset.
 */
data class PendingOperationEntity(@c_2("PendingOperationType") val pendingOperationType: String? = null)
