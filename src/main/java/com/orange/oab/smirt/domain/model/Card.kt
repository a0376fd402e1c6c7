/*
 * Serializable card record built from all-nullable constructor arguments. Each argument backed by
 * a body property is replaced by a default when null: empty(), a new UserInformation, or an empty
 * list. The three flags and pendingOperation stay nullable. Equality and hashing cover every
 * property.
 */
package com.orange.oab.smirt.domain.model

import extensions.empty
import java.io.Serializable

class Card(
        serialNumber: String? = null,
        unicity: Int? = null,
        expirationDate: String? = null,
        contractNumber: Int? = null,
        userInformation: UserInformation? = null,
        tickets: List<Ticket>? = null,
        var isFull: Boolean? = null,
        var isExpired: Boolean? = null,
        var isDeactivated: Boolean? = null,
        var pendingOperation: List<PendingOperation>? = null,
        holderProfileDefinition: List<HolderProfil>? = null,
        endPeriodState: String? = null
) : Serializable {

    var serialNumber: String = serialNumber ?: String.empty()
    val unicity: Int = unicity ?: Int.empty()
    var expirationDate: String = expirationDate ?: String.empty()
    var contractNumber: Int = contractNumber ?: Int.empty()
    val userInformation: UserInformation = userInformation ?: UserInformation()
    /**
     * toList() copies the caller's list before it is made mutable, so adding or removing tickets
     * here leaves the passed list untouched, and the reverse also holds.
     */
    val tickets: MutableList<Ticket> = tickets?.toList()?.toMutableList() ?: mutableListOf()
    val holderProfileDefinition: MutableList<HolderProfil> = holderProfileDefinition?.toList()?.toMutableList() ?: mutableListOf()
    var endPeriodState: String = endPeriodState ?: String.empty()

    /**
     * Compares all twelve properties, relying on each element type's own equals for
     * userInformation and the lists. Many properties are var or mutable lists, so a Card changed
     * after being put in a HashSet, or used as a map key, can no longer be found there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Card

        if (serialNumber != other.serialNumber) return false
        if (unicity != other.unicity) return false
        if (expirationDate != other.expirationDate) return false
        if (contractNumber != other.contractNumber) return false
        if (userInformation != other.userInformation) return false
        if (tickets != other.tickets) return false
        if (isFull != other.isFull) return false
        if (isExpired != other.isExpired) return false
        if (isDeactivated != other.isDeactivated) return false
        if (pendingOperation != other.pendingOperation) return false
        if (holderProfileDefinition != other.holderProfileDefinition) return false
        if (endPeriodState != other.endPeriodState) return false

        return true
    }

    /**
     * Hashes the same twelve properties that equals checks, so equal cards hash alike. A null flag
     * or a null pendingOperation contributes 0, and the Ints unicity and contractNumber are added
     * directly.
     */
    override fun hashCode(): Int {
        var result = serialNumber.hashCode()
        result = 31 * result + unicity
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + contractNumber
        result = 31 * result + userInformation.hashCode()
        result = 31 * result + tickets.hashCode()
        result = 31 * result + (isFull?.hashCode() ?: 0)
        result = 31 * result + (pendingOperation?.hashCode() ?: 0)
        result = 31 * result + (isExpired?.hashCode() ?: 0)
        result = 31 * result + (isDeactivated?.hashCode() ?: 0)
        result = 31 * result + holderProfileDefinition.hashCode()
        result = 31 * result + endPeriodState.hashCode()

        return result
    }
}
