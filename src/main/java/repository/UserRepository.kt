/*
 * Keeps the logged-in user's information and one boolean profile flag. Every default member
 * forwards to one of these abstract methods: isLoggedIn and hasSession forward to isConnected.
 */
package repository

import com.orange.oab.smirt.domain.model.UserInformation

interface UserRepository {
    /** True once user information is stored, that is while a user is logged in. */
    fun isConnected(): Boolean
    fun saveUserInformation(userInformation: UserInformation)
    fun getUserInformation(): UserInformation?
    fun clearUserInformation()
    fun isProfileEnabled(): Boolean
    fun setProfileEnabled(enabled: Boolean)

    fun isLoggedIn() = isConnected()
    fun hasSession() = isConnected()
    fun getUser() = getUserInformation()
    fun saveUser(userInformation: UserInformation) = saveUserInformation(userInformation)
    fun clearUser() = clearUserInformation()
    /**
     * Reads and writes the same flag as isProfileEnabled, as setCarSelected also does, so changing
     * any one of the three changes them all.
     */
    var isCarpool: Boolean
        get() = isProfileEnabled()
        set(value) = setProfileEnabled(value)
    fun setCarSelected(selected: Boolean) = setProfileEnabled(selected)
}
