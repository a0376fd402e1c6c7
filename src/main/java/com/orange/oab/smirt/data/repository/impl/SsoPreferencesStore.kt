/*
 * Stores a single SSO on/off flag in SharedPreferences under one key; writes go through apply(),
 * and reads return false when the key is absent.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import repository.WebRepository

class SsoPreferencesStore(
        private val sharedPreferences: SharedPreferences
) : WebRepository {

    /**
     * Removing the key makes isSsoEnabled fall back to false.
     */
    override fun clearSso() {
        val editor = sharedPreferences.edit()
        editor.remove(SsoKey)
        editor.apply()
    }

    override fun isSsoEnabled(): Boolean = sharedPreferences.getBoolean(SsoKey, false)

    override fun setSsoEnabled(enabled: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(SsoKey, enabled)
        editor.apply()
    }

    companion object {
        private const val SsoKey = "SSO_KEY"
    }
}
