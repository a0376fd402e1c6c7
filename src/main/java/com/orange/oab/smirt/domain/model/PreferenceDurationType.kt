/*
 * Eleven constants named in steps of five, from FIVE to FIFTY_FIVE; getDefault returns FIFTEEN.
 */
package com.orange.oab.smirt.domain.model

enum class PreferenceDurationType {
    FIVE,
    TEN,
    FIFTEEN,
    TWENTY,
    TWENTY_FIVE,
    THIRTY,
    THIRTY_FIVE,
    FORTY,
    FORTY_FIVE,
    FIFTY,
    FIFTY_FIVE;

    companion object {
        fun getDefault() = FIFTEEN
    }
}
