/*
 * Enumerates two constants, START and ARRIVAL, for selecting an autocomplete field.
 */
package com.orange.oab.smirt.domain.model

enum class AutoCompleteField {
    START,
    ARRIVAL
}
