/*
 * Three profile kinds, with getDefault returning PUBLIC.
 */
package com.orange.oab.smirt.domain.model

enum class ProfilType {
    CUSTOM,
    PUBLIC,
    PMR;

    companion object {
        fun getDefault() = PUBLIC
    }
}
