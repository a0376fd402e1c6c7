package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps one nullable string read from the JSON key value.
 */
data class Recipient(
    @c_2("value")
    val value: String? = null
)
