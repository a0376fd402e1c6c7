/*
 * Session status and token refresh; getOnlineStatus is the only call here that does not suspend.
 */
package app.transit

import app.model.Result2

interface SessionService {
    fun getOnlineStatus(): Result2<Boolean>
    suspend fun refreshToken(username: String, password: String): Result2<String>
}
