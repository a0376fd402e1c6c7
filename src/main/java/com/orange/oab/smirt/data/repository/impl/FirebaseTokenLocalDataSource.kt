/*
 * Stores one token string in SharedPreferences under a single key and returns it on request, or
 * the String.empty() default when nothing has been saved.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import extensions.empty
import repository.FirebaseRepository

class FirebaseTokenLocalDataSource(
    private val preferences: SharedPreferences
) : FirebaseRepository {

    companion object {
        private const val KEY_FIREBASE_TOKEN = "KEY_FIREBASE_TOKEN"
    }

    override fun getToken(): String? {
        return preferences.getString(KEY_FIREBASE_TOKEN, String.empty())
    }

    override fun saveToken(token: String?) {
        // A null token is ignored, so this method can never clear a stored token.
        token?.let {
            preferences.edit {
                putString(KEY_FIREBASE_TOKEN, it)
            }
        }
    }
}
