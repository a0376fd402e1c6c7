/*
 * Lists the transport-mode filters a travel preference can take, with NO_PREF returned as the
 * default.
 */
package com.orange.oab.smirt.domain.model

enum class TravelPrefFilterType {
    TER,
    BUS,
    METRO,
    TRAM,
    COVOITURE,
    VOITURE,
    WALK,
    VELO,
    SHIP,
    VOITURE_LIBRE_SERVICE,
    VELO_LIBRE_SERVICE,
    SCHOOL,
    AIRPLANE,
    CABLE_CAR,
    FUNICULAR,
    NO_PREF,
    WAITING;

    companion object {
        val default: TravelPrefFilterType
            get() = NO_PREF
    }
}
