/*
 * Suspending preference calls: savePreference sends a user preference with its travel and speed
 * modalities and yields an Int. The imports are aliased, so alerts are ProfilePublic and stop
 * detail is TripPreferences.
 */
package app.transit

import app.model.TripPreferences as ProfileDetails
import app.model.ProfilePublic as ProfilePublicId
import app.model.Result2
import app.model.TravelUsage
import com.orange.oab.smirt.domain.model.SpeedModalityInfos
import com.orange.oab.smirt.domain.model.UserPreference

interface PreferenceService {
    suspend fun savePreference(preference: UserPreference, modalities: List<TravelUsage>, speedModalities: List<SpeedModalityInfos>): Result2<Int>
    suspend fun getAlerts(): Result2<List<ProfilePublicId>>
    suspend fun getStopDetail(stopId: Int): Result2<ProfileDetails>
}
