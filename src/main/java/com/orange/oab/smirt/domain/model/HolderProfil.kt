/*
 * Serializable profile of an expiration date and a label, both defaulting via empty(). Equality
 * and hashing use both fields. Because List equality depends on order, the order of profiles in
 * Card's holderProfileDefinition also affects card equality.
 */
package com.orange.oab.smirt.domain.model

import extensions.empty
import java.io.Serializable

class HolderProfil(expirationDate: String? = null, label: String? = null) : Serializable {

    val expirationDate = expirationDate ?: String.empty()
    val label = label ?: String.empty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HolderProfil

        if (expirationDate != other.expirationDate) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + expirationDate.hashCode()

        return result
    }


}
