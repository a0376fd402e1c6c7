/*
 * Two speed preference values; getDefault returns NORMAL when none is chosen.
 */
package com.orange.oab.smirt.domain.model

enum class PreferenceSpeedType {
    SLOW,
    NORMAL;

    companion object {
        fun getDefault() = NORMAL
    }
}
