/*
 * Keeps lists of RouteSegment in SharedPreferences as Gson JSON, one list per key, and applies
 * different matching rules for NOTIF_STOP_KEY and NOTIF_LINE_KEY. Every change loads the whole
 * list through loadStopPlaces, edits it in memory and writes it back with saveStopPlaces.
 * findSegment, removeSegment and updateSegment compare stored segments by count, maximum, minimum,
 * position and code. For a Favorite, these are set against the stop id or network id, longitude,
 * latitude, line id and direction. isFull sets a limit of 5 for the stop key and 3 for any other
 * key.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.orange.oab.smirt.domain.model.Favorite
import extensions.empty
import logger.Logger
import app.model.RouteSegment
import repository.PushNotificationPreferenceRepository

class FavoriteStopRepository(private val sharedPreferences: SharedPreferences,
                             private val gson: Gson) : PushNotificationPreferenceRepository {

    /**
     * A missing key or an empty string gives an empty list. A parse or cast failure returns an
     * empty list and the trailing apply clears the key. Any other exception clears the key in the
     * else branch and is rethrown before apply runs. For example, a stored JSON literal null makes
     * fromJson return null, so the !! throws NullPointerException and the rethrow path is taken.
     */
    override fun loadStopPlaces(key: String): List<RouteSegment> =
            try {
                sharedPreferences
                    .getString(key, String.empty())
                    ?.takeIf(String::isNotEmpty)
                    ?.let { json -> gson.fromJson<List<RouteSegment>>(json, StopPlaceListType().type)!! }
                    ?: emptyList()
            } catch (exception: Exception) {
                Logger.logException(exception)
                when (exception) {
                    is ClassCastException,
                    is JsonParseException,
                    is JsonSyntaxException -> emptyList<RouteSegment>()
                    else -> {
                        clearKey(key)
                        throw exception
                    }
                }.apply { clearKey(key) }
            }

    /**
     * Replaces only the first matching entry and never appends. If nothing matches, or the key is
     * neither of the two known keys, the list is rewritten unchanged and true is still returned.
     */
    override fun updateSegment(stopPlace: RouteSegment, key: String): Boolean {
        val oldStopPlaceIndex: Int
        val stopPlaces = loadStopPlaces(key).toMutableList()
        when (key) {
            NOTIF_STOP_KEY -> {
                // A stop matches by count, or by both maximum and minimum, and must also share
                // position and code.
                oldStopPlaceIndex = stopPlaces.indexOfFirst { (it.count == stopPlace.count ||
                        (it.maximum == stopPlace.maximum && it.minimum == stopPlace.minimum))
                        && it.position == stopPlace.position
                        && it.code == stopPlace.code }
                oldStopPlaceIndex.takeIf { it >= 0 }?.let { stopPlaces[it] = stopPlace }
            }
            NOTIF_LINE_KEY -> {
                // A line matches on count, position and code only.
                oldStopPlaceIndex = stopPlaces.indexOfFirst { it.count == stopPlace.count
                        && it.position == stopPlace.position
                        && it.code == stopPlace.code }
                oldStopPlaceIndex.takeIf { it >= 0 }?.let { stopPlaces[it] = stopPlace }
            }
            else -> {
                // key not handled
            }
        }

        // The save runs even when nothing was replaced. If the key was absent, an empty JSON array
        // is written, so hasKey becomes true afterwards.
        saveStopPlaces(stopPlaces, key)

        return true
    }

    /**
     * Removes every matching entry, not just the first. For lines, the favorite's network id is
     * compared with the stored count.
     */
    override fun removeSegment(favorite: Favorite, key: String) {

        val stopPlaces = loadStopPlaces(key).toMutableList()

        // Matches are collected first and removed afterwards, so the list is not changed while
        // forEach is iterating over it.
        val itemToRemove = mutableListOf<RouteSegment>()
        when (key) {
            NOTIF_STOP_KEY -> {
                stopPlaces.forEach {
                    if (((it.count == favorite.stop.stopId)
                                    || (it.maximum == favorite.stop.longitude && it.minimum == favorite.stop.latitude))
                            && (it.position == favorite.line.lineId)
                            && (it.code == favorite.direction)) {
                        itemToRemove.add(it)
                    }
                }
            }
            NOTIF_LINE_KEY -> {
                stopPlaces.forEach {
                    if ((it.count == favorite.network.id)
                            && (it.position == favorite.line.lineId)
                            && (it.code == favorite.direction)) {
                        itemToRemove.add(it)
                    }
                }
            }
            else -> {
            }
        }

        stopPlaces.removeAll(itemToRemove)

        // The list is written back even for unknown keys, where nothing was removed.
        saveStopPlaces(stopPlaces, key)
    }

    /**
     * True once any save has run for the key, even if the stored list is empty. clearKey makes it
     * false again.
     */
    override fun hasKey(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    /**
     * Appends with no duplicate check and no size check. isFull is a separate query, so the list
     * can grow past its limit here.
     */
    override fun addSegment(stopPlace: RouteSegment, key: String) {

        val stopPlaces = loadStopPlaces(key).toMutableList()
        stopPlaces.add(stopPlace)

        saveStopPlaces(stopPlaces, key)
    }

    /**
     * Uses the same predicates as removeSegment and returns the first match. Unknown keys give
     * null.
     */
    override fun findSegment(favorite: Favorite, key: String): RouteSegment? =
            when (key) {
                NOTIF_STOP_KEY ->
                    loadStopPlaces(key)
                            .filter {
                                (it.count == favorite.stop.stopId
                                        || (it.maximum == favorite.stop.longitude && it.minimum == favorite.stop.latitude)
                                        ) && (it.position == favorite.line.lineId)
                                        && (it.code == favorite.direction)
                            }
                            .map { it }
                            .firstOrNull()
                NOTIF_LINE_KEY ->
                    loadStopPlaces(key)
                            .filter {
                                (it.count == favorite.network.id)
                                        && (it.position == favorite.line.lineId)
                                        && (it.code == favorite.direction)
                            }
                            .map { it }
                            .firstOrNull()
                else -> null
            }


    /**
     * For example, 5 stop entries make isFull(NOTIF_STOP_KEY) true, while 3 entries under any
     * other key, including unknown ones, already count as full.
     */
    override fun isFull(key: String): Boolean =
            if (key == NOTIF_STOP_KEY)
                getCount(key) >= 5
            else
                getCount(key) >= 3


    /**
     * Each call parses the stored JSON again, and a failed read clears the key as a side effect.
     */
    fun getCount(key: String) = loadStopPlaces(key).size

    /**
     * clear key
     */
    fun clearKey(key: String) {
        // loadStopPlaces calls this whenever the stored data cannot be read.
        sharedPreferences.edit {
            remove(key)
        }
    }

    /**
     * Replaces the whole stored list for the key with the JSON form of the given list.
     */
    fun saveStopPlaces(preferences: List<RouteSegment>, key: String) {
        sharedPreferences.edit {
            putString(key, gson.toJson(preferences))
        }
    }

    /**
     * Subclassing TypeToken keeps the generic List<RouteSegment> type at runtime, so Gson builds
     * RouteSegment elements instead of generic maps.
     */
    @Suppress("PrivatePropertyName")
    private class StopPlaceListType : TypeToken<List<RouteSegment>>()

    /**
     * The only keys for which the matching operations change or return anything.
     */
    companion object {
        private const val NOTIF_STOP_KEY = "NOTIF_STOP_KEY"
        private const val NOTIF_LINE_KEY = "NOTIF_LINE_KEY"
    }
}
