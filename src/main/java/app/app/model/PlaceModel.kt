/*
 * Holds a place's name, address, postal code and city as non-null strings, substituting
 * String.defaultString() for any null argument, and compares by value.
 */
package app.model

import extensions.defaultString

class PlaceModel(name: String? = null, address: String? = null, postalCode: String? = null,
                 city: String? = null) {
    val name: String = name ?: String.defaultString()
    val address: String = address ?: String.defaultString()
    val postalCode: String = postalCode ?: String.defaultString()
    val city: String = city ?: String.defaultString()

    /**
     * Matches only the exact PlaceModel class and compares the four strings in declaration order,
     * stopping at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaceModel

        if (name != other.name) return false
        if (address != other.address) return false
        if (postalCode != other.postalCode) return false
        if (city != other.city) return false

        return true
    }

    /**
     * Combines the four string hashes in the same order as equals, so equal places always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + city.hashCode()
        return result
    }
}
