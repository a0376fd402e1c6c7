/*
 * Describes one transit card as Gson reads it from JSON. Each property is bound to a capitalized
 * key and is nullable with a null default.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The key ContractInfo fills tickets, MediaSerialNumber fills serialNumber and MediaUnicity fills
 * unicity, so the Kotlin names differ from the JSON keys.
 */
data class CardEntity(
    @c_2("IsBlackListed") val isBlackListed: Boolean? = null,
    @c_2("IsLocked") val isLocked: Boolean? = null,
    @c_2("IsInvalid") val isInvalid: Boolean? = null,
    @c_2("IsExpired") val isExpired: Boolean? = null,
    @c_2("IsFull") val isFull: Boolean? = null,
    @c_2("MediaSerialNumber") val serialNumber: String? = null,
    @c_2("ContractNumber") val contractNumber: Int? = null,
    @c_2("MediaUnicity") val unicity: Int? = null,
    @c_2("ExpirationDate") val expirationDate: String? = null,
    @c_2("PendingOperations") val pendingOperations: List<PendingOperationEntity>? = null,
    @c_2("ContractInfo") val tickets: List<TicketEntity>? = null,
    @c_2("HolderProfileDefinition") val holderProfileDefinition: List<HolderProfile>? = null,
    @c_2("EndPeriodState") val endPeriodState: String? = null,
)
