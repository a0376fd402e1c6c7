/*
 * Holds a disruption notice whose four text fields fall back to String.empty() when null, so none
 * is ever null; equals compares all four, including the private type.
 */
package app.model

import extensions.empty

class Disruption(type: String? = null, title: String? = null, message: String? = null, reason: String? = null) {
    private val type: String = type ?: String.empty()
    val title: String = title ?: String.empty()
    val message: String = message ?: String.empty()
    val reason: String = reason ?: String.empty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Disruption

        if (type != other.type) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (reason != other.reason) return false

        return true
    }

    /**
     * The hash uses the same four fields as equals, folded with the multiplier 31, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }
}
