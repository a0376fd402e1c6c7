/*
 * Stores the chosen map filter types as one Gson JSON list under a single SharedPreferences key,
 * written whole by setFilters and parsed back by getFilters.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.orange.oab.smirt.domain.model.MapFilterType
import logger.Logger
import com.google.gson.reflect.TypeToken as TypeCapture
import repository.FilterRepository

class MapFilterLocalDataSource(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : FilterRepository {

    companion object {
        private const val KEY_USER_FILTERS = "KEY_USER_FILTERS"
    }

    override fun setFilters(filtersList: List<MapFilterType>) {
        preferences.edit {
            putString(KEY_USER_FILTERS, gson.toJson(filtersList))
        }
    }

    /**
     * Returns null rather than an empty list when nothing is stored or the stored string is empty,
     * while a saved empty list reads back as an empty list, so callers can tell no saved choice
     * from an empty one.
     */
    override fun getFilters(): List<MapFilterType>? {
        return try {
            preferences.getString(KEY_USER_FILTERS, null)?.takeIf { it.isNotEmpty() }
                ?.let {
                    gson.fromJson<List<MapFilterType>>(it, object : TypeCapture<List<MapFilterType>>() {}.type)
                }
        } catch (e: Exception) {
            Logger.logError(e)
            // Malformed JSON removes the key and yields null; any other exception also removes it
            // and is rethrown.
            when (e) {
                is ClassCastException,
                is JsonParseException,
                is JsonSyntaxException -> preferences.edit { remove(KEY_USER_FILTERS) }
                else -> {
                    preferences.edit { remove(KEY_USER_FILTERS) }
                    throw e
                }
            }
            null
        }
    }
}
