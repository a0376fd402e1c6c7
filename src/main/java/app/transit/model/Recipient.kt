package app.transit.model

import n4.c_2

/**
 * Its single value is nullable, so Recipient() is valid and holds null.
 */
data class Recipient(
    @c_2("value")
    val value: String? = null
)
