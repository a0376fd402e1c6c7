/*
 * Seven map filter categories; only the constant names are defined here.
 */
package com.orange.oab.smirt.domain.model

enum class MapFilterType {
    TER,
    BUS_TRAM,
    METRO,
    VOITURE,
    VELO,
    SHIP,
    POINTS_DE_VENTE
}
