/*
 * Describes one ticket as a Serializable value built from nullable arguments, each replaced by a
 * default so every property is non-null. Some fields are private and never read outside the class,
 * yet equals and hashCode still compare and hash all thirteen. Two tickets that differ only in id,
 * idNetwork or validityPeriod are therefore not equal.
 */
package com.orange.oab.smirt.domain.model

import extensions.defaultBoolean
import extensions.defaultInt
import extensions.defaultString
import java.io.Serializable

class Ticket(id: Int? = null,
             titleLabel: String? = null,
             descriptionLabel: String? = null,
             titleNetwork: String? = null,
             idNetwork: Int? = null,
             remainingSold: Int? = null,
             soldType: String? = null,
             validityPeriod: String? = null,
             endPeriod: String? = null,
             itemCategory: String? = null,
             productCode: Int? = null,
             endPeriodState: String? = null,
             savDefinitiveCommercialSuspension: Boolean? = null) : Serializable {

    private val id: Int = id ?: Int.defaultInt()

    val titleLabel: String = titleLabel ?: String.defaultString()

    val descriptionLabel: String = descriptionLabel ?: String.defaultString()

    val titleNetwork: String = titleNetwork ?: String.defaultString()

    private val idNetwork: Int = idNetwork ?: Int.defaultInt()

    /**
     * Unlike the other Int fields, a missing remainingSold falls back to the literal 0 rather than
     * Int.defaultInt().
     */
    val remainingSold: Int = remainingSold ?: 0

    val soldType: String = soldType ?: String.defaultString()

    private val validityPeriod: String = validityPeriod ?: String.defaultString()

    val endPeriod: String = endPeriod ?: String.defaultString()

    val itemCategory: String = itemCategory ?: String.defaultString()

    val productCode: Int = productCode ?: Int.defaultInt()

    val endPeriodState: String = endPeriodState ?: String.defaultString()

    /**
     * Non-null after construction, so equals can compare it with == and hashCode can call
     * hashCode() on it directly.
     */
    val savDefinitiveCommercialSuspension: Boolean = savDefinitiveCommercialSuspension ?: Boolean.defaultBoolean()

    /**
     * Checks identity first, then requires the exact same runtime class, so a subclass instance
     * never equals a Ticket; the fields are then compared one by one, returning false at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Ticket

        if (id != other.id) return false
        if (titleLabel != other.titleLabel) return false
        if (descriptionLabel != other.descriptionLabel) return false
        if (titleNetwork != other.titleNetwork) return false
        if (idNetwork != other.idNetwork) return false
        if (remainingSold != other.remainingSold) return false
        if (soldType != other.soldType) return false
        if (validityPeriod != other.validityPeriod) return false
        if (endPeriod != other.endPeriod) return false
        if (itemCategory != other.itemCategory) return false
        if (productCode != other.productCode) return false
        if (endPeriodState != other.endPeriodState) return false
        return savDefinitiveCommercialSuspension == other.savDefinitiveCommercialSuspension
    }

    /**
     * Starts from id and folds in each field with the multiplier 31, in the same order as equals;
     * Int fields are added directly because an Int is its own hash. Overflow wraps around as
     * normal Int arithmetic does.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + titleLabel.hashCode()
        result = 31 * result + descriptionLabel.hashCode()
        result = 31 * result + titleNetwork.hashCode()
        result = 31 * result + idNetwork
        result = 31 * result + remainingSold
        result = 31 * result + soldType.hashCode()
        result = 31 * result + validityPeriod.hashCode()
        result = 31 * result + endPeriod.hashCode()
        result = 31 * result + itemCategory.hashCode()
        result = 31 * result + productCode
        result = 31 * result + endPeriodState.hashCode()
        result = 31 * result + savDefinitiveCommercialSuspension.hashCode()
        return result
    }

}
