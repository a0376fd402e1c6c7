/*
 * Wraps the optional PendingOperationType value, which is null when the key is absent.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class PendingOperationEntity(@c_2("PendingOperationType") val pendingOperationType: String? = null)
