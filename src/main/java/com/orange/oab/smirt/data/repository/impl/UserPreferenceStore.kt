/*
 * Stores one UserPreference as JSON. The converter maps the domain object to a UserPreferenceDB
 * entity before Gson serializes it, and maps it back after parsing. An absent or empty entry
 * yields null. A failing read logs the error and deletes the key before returning null or
 * rethrowing.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.orange.oab.smirt.domain.model.UserPreference
import app.db.UserPreferenceDB
import extensions.defaultString
import logger.logError
import preference.converter.UserPreferenceConverter
import repository.PreferenceRepository

class UserPreferenceStore(
    private val userPreferenceMapper: UserPreferenceConverter,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : PreferenceRepository {

    override fun saveUserPreference(userPreference: UserPreference) {
        sharedPreferences.edit {
            // Serialization happens inside the edit block; if toEntity or toJson throws, the
            // editor is not applied and the old value stays.
            val jsonValue = gson.toJson(userPreferenceMapper.toEntity(userPreference))

            putString(KEY_PREF_USER_PREFERENCE, jsonValue)
        }
    }

    override fun getUserPreference(): UserPreference? {
        return try {
            val json = sharedPreferences.getString(KEY_PREF_USER_PREFERENCE, String.defaultString())
                .takeIf { it?.isEmpty() == false } ?: return null
            val userPreferenceDb: UserPreferenceDB =
                gson.fromJson(json, UserPreferenceDB::class.java)
            userPreferenceMapper.toDomain(userPreferenceDb);
        } catch (e: Exception) {
            logError(e)
            when (e) {
                is ClassCastException, is JsonParseException, is JsonSyntaxException -> {
                    sharedPreferences.edit {
                        remove(KEY_PREF_USER_PREFERENCE)
                    }
                    null
                }
                else -> {
                    sharedPreferences.edit {
                        remove(KEY_PREF_USER_PREFERENCE)
                    }
                    throw e
                }
            }
        }
    }

    companion object {
        private const val KEY_PREF_USER_PREFERENCE = "KEY_PREF_USER_PREFERENCE"
    }
}
