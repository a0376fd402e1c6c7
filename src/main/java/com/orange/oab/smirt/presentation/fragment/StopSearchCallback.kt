/*
 * Defines the contract for a stop search: searchStops returns stops for a section, waypoint and
 * place, and onSectionSelected reports the chosen section with its stops.
 */
package com.orange.oab.smirt.presentation.fragment

import com.orange.oab.smirt.domain.model.StopModel
import com.orange.oab.smirt.domain.model.TravelSection

interface StopSearchCallback {
    fun searchStops(
        distance: Int?,
        travelSectionDescription: String?,
        travelSectionAreaWaypoints: Pair<Double, Double>,
        waypointName:  String?,
        poiGeopoint: Pair<Double, Double>,
        stopPlaceName: String
    ): List<StopModel>

    fun onSectionSelected(selectedSection: TravelSection, stopList: List<StopModel>)
}
