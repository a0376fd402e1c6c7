/*
 * Stores one list of Network objects in SharedPreferences as Gson JSON, alongside a boolean flag
 * that callers set through setLoaded. Reads map an absent or empty entry to an empty list. Any
 * read failure is logged and removes the key before the method returns a default or rethrows. The
 * flag and the list are stored under separate keys, and neither write checks the other.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.orange.oab.smirt.domain.model.Network
import extensions.defaultString
import logger.logError
import com.google.gson.reflect.TypeToken as TypeReference
import repository.NetworkRepository

class NetworkPreferences(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : NetworkRepository {

    override fun hasNetworks(): Boolean {
        // A non-boolean stored under the flag key throws ClassCastException; deleting it makes
        // every later call return false until setLoaded runs.
        val isDownloaded = try {
            sharedPreferences.getBoolean(KEY_NETWORK_DOWNLOADED, false)
        } catch (e: Exception) {
            logError(e)
            when (e) {
                is ClassCastException -> {
                    sharedPreferences.edit {
                        remove(KEY_NETWORK_DOWNLOADED)
                    }
                    false
                }
                else -> {
                    sharedPreferences.edit {
                        remove(KEY_NETWORK_DOWNLOADED)
                    }
                    throw e
                }
            }
        }

        return isDownloaded
    }

    override fun setLoaded(value: Boolean) {
        sharedPreferences.edit {
            putBoolean(KEY_NETWORK_DOWNLOADED, value)
        }
    }

    override fun getNetworks(): List<Network> {
        return try {
            // takeIf turns both a null and an empty string into null, so an unset key and a
            // cleared value both yield an empty list without calling Gson.
            val value =
                sharedPreferences.getString(KEY_NETWORK, String.defaultString()).takeIf { it?.isEmpty() == false }

            if (value == null) return emptyList()

            val type = object : TypeReference<List<Network>>() {}.type
            gson.fromJson(value, type)
        } catch (e: Exception) {
            logError(e)
            when (e) {
                is ClassCastException, is JsonParseException, is JsonSyntaxException -> {
                    sharedPreferences.edit {
                        remove(KEY_NETWORK)
                    }
                    emptyList()
                }
                else -> {
                    sharedPreferences.edit {
                        remove(KEY_NETWORK)
                    }
                    throw e
                }
            }
        }
    }

    override fun saveNetworks(networkList: List<Network>) {
        sharedPreferences.edit {
            // toJson runs inside the edit block; if it throws, the editor is never applied and the
            // previous value remains.
            val jsonValue = gson.toJson(networkList)
            putString(KEY_NETWORK, jsonValue)
        }
    }

    companion object {
        private const val KEY_NETWORK_DOWNLOADED = "KEY_NETWORK_DOWNLOADED"
        private const val KEY_NETWORK = "KEY_NETWORK"
    }
}
