/*
 * Stores travel-usage lists in SharedPreferences as Gson JSON, with one key for the primary list
 * and one for the other list, plus a boolean download flag. Readers treat an absent or empty entry
 * as an empty list. On a read failure they log the error and delete the key, so the next read
 * starts clean. They then return a default for type or JSON errors, or rethrow anything else.
 * setLoaded and saveModalities write separately, so callers set the flag and save the lists in
 * their own steps.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import extensions.defaultString
import logger.logError
import app.model.TravelUsage
import com.google.gson.reflect.TypeToken as TypeReference
import repository.ModalityRepository

class ModalityPreferences(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : ModalityRepository {

    override fun hasModalities(): Boolean {
        // A ClassCastException means the key holds a non-boolean value; removing it lets later
        // reads fall back to false.
        val isDownloaded = try {
            sharedPreferences.getBoolean(KEY_MODALITIES_DOWNLOADED, false)
        } catch (e: Exception) {
            logError(e)
            when (e) {
                is ClassCastException -> {
                    sharedPreferences.edit {
                        remove(KEY_MODALITIES_DOWNLOADED)
                    }
                    false
                }
                else -> {
                    sharedPreferences.edit {
                        remove(KEY_MODALITIES_DOWNLOADED)
                    }
                    throw e
                }
            }
        }

        return isDownloaded
    }

    override fun setLoaded(value: Boolean) {
        sharedPreferences.edit {
            putBoolean(KEY_MODALITIES_DOWNLOADED, value)
        }
    }

    override fun getModalities(isPrimary: Boolean): List<TravelUsage> {
        // saveModalities picks its key the same way, so a list saved with true is only returned by
        // reads with true.
        val key = if (isPrimary) KEY_MODALITY_PRIMARY else KEY_MODALITY

        return try {
            val value =
                sharedPreferences.getString(key, String.defaultString()).takeIf { it?.isEmpty() == false }

            if (value == null) return emptyList()

            // The anonymous TypeToken subclass keeps the generic List<TravelUsage> type, which a
            // plain class literal would lose to erasure.
            val type = object : TypeReference<List<TravelUsage>>() {}.type
            gson.fromJson(value, type)
        } catch (e: Exception) {
            logError(e)
            when (e) {
                is ClassCastException, is JsonParseException, is JsonSyntaxException -> {
                    sharedPreferences.edit {
                        remove(key)
                    }
                    emptyList()
                }
                else -> {
                    sharedPreferences.edit {
                        remove(key)
                    }
                    throw e
                }
            }
        }
    }

    override fun saveModalities(modalitiesList: List<TravelUsage>, isPrimary: Boolean) {
        sharedPreferences.edit {
            val jsonValue = gson.toJson(modalitiesList)
            putString(if (isPrimary) KEY_MODALITY_PRIMARY else KEY_MODALITY, jsonValue)
        }
    }

    companion object {
        private const val KEY_MODALITIES_DOWNLOADED = "KEY_MODALITIES_DOWNLOADED"
        private const val KEY_MODALITY_PRIMARY = "KEY_MODALITY_PRIMARY"
        private const val KEY_MODALITY = "KEY_MODALITY"
    }
}
