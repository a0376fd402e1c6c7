/*
 * Keeps trip-preference profiles in SharedPreferences: a download flag, the profile list as Gson
 * JSON, and the selected walk profile id as an int. List reads treat an absent or empty entry as
 * an empty list. When a list read fails, the method logs the error and removes the key, then
 * returns an empty list for type or JSON errors or rethrows anything else. The selected id is
 * written by setSelectedProfile and read back by getWalkProfileId, and neither is tied to the
 * stored list.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import extensions.defaultInt
import extensions.defaultString
import logger.logError
import app.model.TripPreferences
import com.google.gson.reflect.TypeToken as TypeReference
import repository.ProfileRepository

class ProfilePreferences(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : ProfileRepository {

    override fun hasProfiles(): Boolean {
        val isDownloaded = try {
            // A ClassCastException here means the flag key holds another type; clearing it lets
            // later reads fall back to false.
            sharedPreferences.getBoolean(KEY_PROFILES_DOWNLOADED, false)
        } catch (e: Exception) {
            logError(e)
            when (e) {
                is ClassCastException -> {
                    sharedPreferences.edit {
                        remove(KEY_PROFILES_DOWNLOADED)
                    }
                    false
                }
                else -> {
                    sharedPreferences.edit {
                        remove(KEY_PROFILES_DOWNLOADED)
                    }
                    throw e
                }
            }
        }

        return isDownloaded
    }

    override fun setLoaded(value: Boolean) {
        sharedPreferences.edit {
            putBoolean(KEY_PROFILES_DOWNLOADED, value)
        }
    }

    override fun getProfileDetails(): List<TripPreferences> {
        return try {
            // Null and empty strings both become null here, so an unset or cleared key returns an
            // empty list without calling Gson.
            val value =
                sharedPreferences.getString(KEY_PROFILE_DETAILS, String.defaultString()).takeIf { it?.isEmpty() == false }

            if (value == null) return emptyList()

            // A TypeToken subclass keeps the List<TripPreferences> element type, which would
            // otherwise be lost to erasure.
            val type = object : TypeReference<List<TripPreferences>>() {}.type
            gson.fromJson(value, type)
        } catch (e: Exception) {
            logError(e)
            when (e) {
                is ClassCastException, is JsonParseException, is JsonSyntaxException -> {
                    // Malformed JSON or a wrongly typed value is discarded, so later calls return
                    // an empty list instead of failing again.
                    sharedPreferences.edit {
                        remove(KEY_PROFILE_DETAILS)
                    }
                    emptyList()
                }
                else -> {
                    sharedPreferences.edit {
                        remove(KEY_PROFILE_DETAILS)
                    }
                    throw e
                }
            }
        }
    }

    override fun saveProfiles(profileDetailsList: List<TripPreferences>) {
        sharedPreferences.edit {
            val jsonValue = gson.toJson(profileDetailsList)

            putString(KEY_PROFILE_DETAILS, jsonValue)
        }
    }

    /**
     * This writes the same key that getWalkProfileId reads, so the id passed here is what that
     * getter returns next.
     */
    override fun setSelectedProfile(value: Int) {
        sharedPreferences.edit {
            putInt(KEY_WALK_PROFILE_ID, value)
        }
    }

    /**
     * Returns Int.defaultInt() when no id was ever set; this getter has no catch, so a non-int
     * value under the key throws.
     */
    override fun getWalkProfileId(): Int =
        sharedPreferences.getInt(KEY_WALK_PROFILE_ID, Int.defaultInt())

    companion object {
        private const val KEY_PROFILES_DOWNLOADED = "KEY_PROFILES_DOWNLOADED"
        private const val KEY_PROFILE_DETAILS = "KEY_PROFILE_DETAILS"
        private const val KEY_WALK_PROFILE_ID = "KEY_WALK_PROFILE_ID"
    }
}
