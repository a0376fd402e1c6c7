/*
 * Assembles one profile request body from a user's preference, travel usages and transport speed
 * modalities.
 */
package converter

import app.model.TravelUsage
import app.transit.model.PostProfileBodyParameter
import com.orange.oab.smirt.domain.model.SpeedModalityInfos
import com.orange.oab.smirt.domain.model.UserPreference

interface PreferenceMapper {
    fun toPreference(userPreference: UserPreference, travelUsage: List<TravelUsage>, userTransport: List<SpeedModalityInfos>): PostProfileBodyParameter
}
