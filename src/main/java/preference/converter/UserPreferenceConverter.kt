package preference.converter

import app.db.UserPreferenceDB
import com.orange.oab.smirt.domain.model.UserPreference

/**
 * Converts the user's travel preferences between the domain model and their stored form.
 */
interface UserPreferenceConverter {
    fun toEntity(userPreference: UserPreference): UserPreferenceDB

    fun toDomain(userPreferenceDB: UserPreferenceDB): UserPreference
}
