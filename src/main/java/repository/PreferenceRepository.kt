/*
 * Saves and reads back one UserPreference; getPreference, savePreference and save are default
 * methods that only forward to these two abstract methods.
 */
package repository

import com.orange.oab.smirt.domain.model.UserPreference

interface PreferenceRepository {
    fun saveUserPreference(userPreference: UserPreference)
    fun getUserPreference(): UserPreference?

    fun getPreference() = getUserPreference()
    fun savePreference(userPreference: UserPreference) = saveUserPreference(userPreference)
    fun save(userPreference: UserPreference) = saveUserPreference(userPreference)
}
