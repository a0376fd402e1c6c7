/*
 * Keeps the signed-in user as a Gson JSON string in SharedPreferences, next to a separate profile
 * flag. Connection state is only whether the JSON key exists, so saving the user marks them
 * connected and clearing removes that. getUserInformation parses the stored JSON back and removes
 * it when reading fails.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.orange.oab.smirt.domain.model.UserInformation
import extensions.defaultBoolean
import logger.Logger
import repository.UserRepository

class UserInformationStore (
        private val sharedPreferences: SharedPreferences,
        private val gson: Gson
) : UserRepository {

    /**
     * Only checks that the key exists, so a blank or corrupt stored value still counts as
     * connected until something removes the key.
     */
    override fun isConnected(): Boolean = sharedPreferences.contains(InformationUserKey)

    override fun saveUserInformation(userInformation: UserInformation) {
        val editor = sharedPreferences.edit()
        editor.putString(InformationUserKey, gson.toJson(userInformation))
        editor.apply()
    }

    /**
     * Falls back to Boolean.defaultBoolean() when the profile flag was never written.
     */
    override fun isProfileEnabled(): Boolean = sharedPreferences.getBoolean(ProfileKey, Boolean.defaultBoolean())

    override fun getUserInformation(): UserInformation? {
        return try {
            sharedPreferences.getString(InformationUserKey, null)?.let {
                // A blank string gives null but leaves the key in place.
                if (it.isBlank()) {
                    null
                } else {
                    gson.fromJson(it, UserInformation::class.java)
                }
            }
        } catch (exception: Exception) {
            // Every caught exception is logged, and both branches below clear the stored user.
            Logger.logError(exception)
            // Unreadable stored data is discarded; any other failure is rethrown after clearing
            if (exception is ClassCastException || exception is JsonParseException || exception is JsonSyntaxException) {
                clearUserInformation()
                null
            } else {
                clearUserInformation()
                throw exception
            }
        }
    }

    override fun clearUserInformation() {
        val editor = sharedPreferences.edit()
        editor.remove(InformationUserKey)
        editor.apply()
    }

    override fun setProfileEnabled(enabled: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(ProfileKey, enabled)
        editor.apply()
    }

    companion object {
        private const val InformationUserKey = "INFORMATION_USER_KEY"
        private const val ProfileKey = "PROFILE_KEY"
    }
}
