package app.transit.model

import n4.c_2

/**
 * normalSpeedPercent is a plain Int, and no range is enforced here.
 */
data class MobilityPreferenceEntity(
    @c_2("normalSpeedPercent")
    val normalSpeedPercent: Int,

    @c_2("mobilitySettingEntity")
    val mobilitySettingEntity: MobilitySettingEntity
)
