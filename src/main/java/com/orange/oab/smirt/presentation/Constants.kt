/*
 * Holds app-wide lookup tables: default selections and station types per map filter, the accepted
 * male and female title spellings, and a mapping from error-code strings to ErrorCode values, plus
 * two small enums.
 */
package com.orange.oab.smirt.presentation

import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.MapFilterType

object Constants {

    /**
     * Only VOITURE and POINTS_DE_VENTE start with an entry, and SHIP has no key here, so reading
     * SHIP from this map gives null.
     */
    val defaultMapFilters = hashMapOf(
        MapFilterType.VELO to listOf(),

        MapFilterType.VOITURE to listOf(
            "BDRE"
        ),
        MapFilterType.METRO to listOf(),
        MapFilterType.TER to listOf(),
        MapFilterType.BUS_TRAM to listOf(),
        MapFilterType.POINTS_DE_VENTE to listOf("LIEV")
    )

    /**
     * FerryPort and HarbourPort are listed under both BUS_TRAM and SHIP, so a station of either
     * type belongs to both filters.
     */
    val mapFilterStationTypes = hashMapOf(
        MapFilterType.VELO to listOf("BikeSharingStation"),
        MapFilterType.VOITURE to listOf("CarPark", "CarSharingStation", "CarPoolingArea"),
        MapFilterType.METRO to listOf("MetroStation"),
        MapFilterType.TER to listOf("RailStation"),
        MapFilterType.BUS_TRAM to listOf("TramStation","BusStation", "FerryPort", "HarbourPort"),
        MapFilterType.SHIP to listOf("FerryPort", "HarbourPort"),
        MapFilterType.POINTS_DE_VENTE to listOf()
    )

    /**
     * Lookups here compare whole strings, so every casing and dotted variant is listed as its own
     * entry.
     */
    val maleTitles = listOf("M.", "M", "m.", "m", "Mr.", "Mr", "mr.", "mr", "Monsieur", "monsieur")
    val femaleTitles = listOf("Mme.", "Mme", "mme.", "mme", "Madame", "madame")

    /**
     * Keys are strings, not ints, and both "0" and "-1" map to UNKNOWN_ERROR; a key not listed,
     * such as "8", returns null.
     */
    val errorCodesByKey = mapOf(
            "0" to ErrorCode.UNKNOWN_ERROR,
            "1" to ErrorCode.WRONG_PASSWORD_OR_LOGIN_ERROR,
            "2" to ErrorCode.USER_IS_DISABLED_ERROR,
            "3" to ErrorCode.USER_EXPIRED_ERROR,
            "4" to ErrorCode.THIS_ONE_DOES_NOT_CONCERN_YOU_ERROR,
            "5" to ErrorCode.USER_BLOCKED_ERROR,
            "6" to ErrorCode.UNKNOWN_CULTURE_ERROR,
            "7" to ErrorCode.NOT_AUTHENTICATED_ERROR,
            "-1" to ErrorCode.UNKNOWN_ERROR
    )

    /**
     * Each constant carries the string in value, for example MIXED holds "AllowOtherPassengers".
     */
    enum class SchoolStatus(val value: String) {

        EXCLUSIVE("Exclusive"),
        MIXED("AllowOtherPassengers")
    }

    enum class DisruptionFilter {
        LINE, NETWORK, NONE
    }
}
