/*
 * Holds a person's name, age and height, turning null arguments into defaults from the extension
 * functions, with value equality over all three fields.
 */
package app.model

import extensions.defaultInt
import extensions.defaultString

class PersonModel(name: String? = null, age: Int? = null, height: Int? = null) {
    val name: String = name ?: String.defaultString()
    val age: Int = age ?: Int.defaultInt()
    /**
     * Private, but still compared in equals and hashed.
     */
    private val height: Int = height ?: Int.defaultInt()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PersonModel

        if (name != other.name) return false
        if (age != other.age) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Mixes name, age and height with multiplier 31; if name hashed to 0, age 2 and height 3 would
     * give 31 * 2 + 3 = 65.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + age
        result = 31 * result + height
        return result
    }
}
