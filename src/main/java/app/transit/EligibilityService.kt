/*
 * Suspending check of whether the given user is eligible, wrapped in Result2.
 */
package app.transit

import app.model.Result2
import com.orange.oab.smirt.domain.model.UserInformation

interface EligibilityService {
    suspend fun isUserEligible(userInfo: UserInformation): Result2<Boolean>
}
