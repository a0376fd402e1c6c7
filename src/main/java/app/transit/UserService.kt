/*
 * Suspending user registration, answered with a TextGroup, and user information lookup by String
 * id.
 */
package app.transit

import app.model.Result2
import app.model.TextGroup
import com.orange.oab.smirt.domain.model.UserInformation

interface UserService {
    suspend fun registerUser(userInfo: UserInformation): Result2<TextGroup>
    suspend fun getUserInformation(id: String): Result2<UserInformation>
}
