/*
 * Kinds of start or arrival point; StartArrivalItem defaults to MOBILITY_POINT.
 */
package com.orange.oab.smirt.domain.model

enum class StartArrivalItemType {
    NONE, MY_POSITION, MOBILITY_POINT, GOOGLE_PLACES, CENTER_MAP
}
