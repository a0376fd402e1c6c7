/*
 * Combines a normal speed percentage with a MobilitySettingEntity, both required and non-null.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class MobilityPreferenceEntity(
    @c_2("normalSpeedPercent")
    val normalSpeedPercent: Int,

    @c_2("mobilitySettingEntity")
    val mobilitySettingEntity: MobilitySettingEntity
)
