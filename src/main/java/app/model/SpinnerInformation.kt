/*
 * Pairs a titled message with a value of any type for a spinner, compared by value.
 */
package app.model

import extensions.defaultString

class SpinnerInformation<T>(title: kotlin.String? = null, message: kotlin.String? = null, value: T) {
    val value = value
    val title = title ?: String.defaultString()
    val message = message ?: String.defaultString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        // The star projection is needed because T is erased at run time, so instances built with
        // different type arguments still compare by their contents.
        other as SpinnerInformation<*>

        if (value != other.value) return false
        if (title != other.title) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
}
