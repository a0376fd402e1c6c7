/*
 * Gson body for posting a mobility preference, with JSON "modalityUsage" sent as an Int id and
 * priority, accessibility and normalSpeedPercent sent as strings.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class PostMobilityPreferenceEntity(
    @c_2("modalityUsage") val modalityUsageId: Int,
    @c_2("priority") val priority: String,
    @c_2("accessibility") val accessibility: String,
    @c_2("normalSpeedPercent") val normalSpeedPercent: String
)
