/*
 * Keeps favorite addresses, lines, stops, itineraries and itinerary links as Gson JSON lists in
 * SharedPreferences, one key per kind, plus a first-launch flag. Every read parses the whole
 * stored list, and every add or remove reads that list, changes a copy and writes the whole list
 * back through the matching save method. A stored value that fails to parse is removed so later
 * reads start empty; any other failure also removes the key but is rethrown. The caps of five
 * addresses, three lines, five stops and three itineraries are checked only through the isXFull
 * methods, never by the add methods.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.StartArrivalItemJoinFavorite
import com.orange.oab.smirt.domain.model.UserInformation
import extensions.empty
import logger.Logger
import com.google.gson.reflect.TypeToken as TypeCapture
import repository.FavoriteRepository
import app.model.Itinerary

class FavoritesLocalDataSource(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : FavoriteRepository {

    companion object {
        private const val KEY_FAVORITE_ADDRESS = "KEY_FAVORITE_ADDRESS"
        private const val KEY_FAVORITE_LINE = "KEY_FAVORITE_LINE"
        private const val KEY_FAVORITE_STOP = "KEY_FAVORITE_STOP"
        private const val KEY_FAVORITE_ITINERARY = "KEY_FAVORITE_ITINERARY"
        private const val KEY_FAVORITE_ITINERAY_LINK = "KEY_FAVORITE_ITINERAY_LINK"
        /**
         * Holds the flag read by isDefaultAddressesNeeded, not a favorites list.
         */
        private const val KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH"
    }

    override fun getAddresses(): List<Favorite> {
        return try {
            // A missing key gives the String.empty() default, and an empty stored string is
            // dropped by takeIf, so both reach orEmpty and return an empty list without calling
            // Gson.
            preferences.getString(KEY_FAVORITE_ADDRESS, String.empty())?.takeIf { it.isNotEmpty() }?.let {
                // The anonymous TypeCapture subclass keeps the generic List<Favorite> type at
                // runtime, so Gson builds Favorite elements rather than untyped maps.
                val addresses: List<Favorite> = gson.fromJson(it, object : TypeCapture<List<Favorite>>() {}.type)
                addresses
            }.orEmpty()
        } catch (e: Exception) {
            Logger.logError(e)
            // Malformed or mistyped JSON deletes the key and falls through to an empty list, so
            // one corrupt write does not break every later read; other exceptions also delete the
            // key but propagate to the caller.
            when (e) {
                is ClassCastException,
                is JsonParseException,
                is JsonSyntaxException -> clearAddresses()
                else -> {
                    clearAddresses()
                    throw e
                }
            }
            emptyList()
        }
    }

    /**
     * Same read-and-recover pattern as getAddresses, on the line key.
     */
    override fun getLines(): List<Favorite> {
        return try {
            preferences.getString(KEY_FAVORITE_LINE, String.empty())?.takeIf { it.isNotEmpty() }?.let {
                val lines: List<Favorite> = gson.fromJson(it, object : TypeCapture<List<Favorite>>() {}.type)
                lines
            }.orEmpty()
        } catch (e: Exception) {
            Logger.logError(e)
            when (e) {
                is ClassCastException,
                is JsonParseException,
                is JsonSyntaxException -> clearLines()
                else -> {
                    clearLines()
                    throw e
                }
            }
            emptyList()
        }
    }

    override fun getStops(): List<Favorite> {
        return try {
            preferences.getString(KEY_FAVORITE_STOP, String.empty())?.takeIf { it.isNotEmpty() }?.let {
                val stops: List<Favorite> = gson.fromJson(it, object : TypeCapture<List<Favorite>>() {}.type)
                stops
            }.orEmpty()
        } catch (e: Exception) {
            Logger.logError(e)
            when (e) {
                is ClassCastException,
                is JsonParseException,
                is JsonSyntaxException -> clearStops()
                else -> {
                    clearStops()
                    throw e
                }
            }
            emptyList()
        }
    }

    override fun getItineraries(): List<Itinerary> {
        return try {
            // Unlike the address, line and stop reads, whitespace-only content is also treated as
            // absent here because the check is isNotBlank.
            preferences.getString(KEY_FAVORITE_ITINERARY, String.empty())?.takeIf { it.isNotBlank() }?.let {
                val itineraries: List<Itinerary> = gson.fromJson(it, object : TypeCapture<List<Itinerary>>() {}.type)
                itineraries
            }.orEmpty()
        } catch (e: Exception) {
            Logger.logError(e)
            when (e) {
                is ClassCastException,
                is JsonParseException,
                is JsonSyntaxException -> clearItineraries()
                else -> {
                    clearItineraries()
                    throw e
                }
            }
            emptyList()
        }
    }

    /**
     * Has no override, so it is not a FavoriteRepository member; it feeds getJoinFavorite,
     * saveJoinFavorite and removeJoinFavoriteAt with the same recovery as the other reads.
     */
    fun getItineraryLinks(): List<StartArrivalItemJoinFavorite> {
        return try {
            preferences.getString(KEY_FAVORITE_ITINERAY_LINK, String.empty())?.takeIf { it.isNotBlank() }?.let {
                val links: List<StartArrivalItemJoinFavorite> =
                    gson.fromJson(it, object : TypeCapture<List<StartArrivalItemJoinFavorite>>() {}.type)
                links
            }.orEmpty()
        } catch (e: Exception) {
            Logger.logError(e)
            when (e) {
                is ClassCastException,
                is JsonParseException,
                is JsonSyntaxException -> clearItineraryLinks()
                else -> {
                    clearItineraryLinks()
                    throw e
                }
            }
            emptyList()
        }
    }

    override fun containsAddress(address: Favorite): Boolean =
        getAddresses().any { it.isSameAs(address) }

    fun addressCount(): Int = getAddresses().size
    /**
     * Five or more stored addresses count as full: a count of 4 gives false and a count of 5 gives
     * true.
     */
    override fun isAddressesFull() = addressCount() >= 5

    override fun addAddress(address: Favorite) {
        // Appends without checking isAddressesFull or containsAddress, so a caller that needs the
        // cap or uniqueness must check those first.
        saveAddresses(getAddresses().toMutableList().apply { add(address) })
    }

    override fun removeAddress(address: Favorite) {
        saveAddresses(getAddresses().toMutableList().apply {
            // Matches are collected first so the list is not changed while filter iterates it;
            // removeAll then drops every element equal to one of the collected matches.
            removeAll(filter { it.isSameAs(address) }.toSet())
        })
    }

    override fun containsLine(line: Favorite): Boolean =
        getLines().any { it.isSameAs(line) }

    override fun isLinesFull(): Boolean = lineCount() >= 3
    fun lineCount(): Int = getLines().size

    override fun addLine(line: Favorite) {
        saveLines(getLines().toMutableList().apply { add(line) })
    }

    override fun removeLine(line: Favorite) {
        saveLines(getLines().toMutableList().apply {
            removeAll(filter { it.isSameAs(line) }.toSet())
        })
    }

    /**
     * True only when the stored favorite it lists the stop id of other among its equivalent
     * points; a null detail or null point list gives false, and the stop id of it is never
     * compared.
     */
    fun matchesLine(it: Favorite, other: Favorite): Boolean {
        if (it.equivalentPointDetail?.equivalentPoints?.contains(other.stop.stopId) == true) {
            return true
        }
        return false
    }

    override fun containsStop(stop: Favorite) = getStops().any {
        // Identity here is the stop id, stop place type, line id and direction.
        it.stop.stopId == stop.stop.stopId && it.stop.stopPlaceType == stop.stop.stopPlaceType && it.line.lineId == stop.line.lineId && it.direction == stop.direction
    }

    /**
     * Unlike containsStop, this ignores line and direction and matches only when some stored stop
     * lists the given stop id among its equivalent points.
     */
    override fun contains(stop: Favorite): Boolean =
        getStops().any { it.equivalentPointDetail?.equivalentPoints?.contains(stop.stop.stopId) == true }

    /**
     * Resolves the given stop to a stored one: an exact stop id match is returned first; otherwise
     * the distinct stop ids of stored stops whose equivalent points include the given id are
     * collected.
     */
    override fun getEquivalentPoint(stop: Favorite): Favorite? {
        val equivalentStopIds = mutableListOf<Int>()

        // Check if the stop already exists
        getStops().firstOrNull { it.stop.stopId == stop.stop.stopId }?.let { return it }

        // If not found, check if stop is part of another stop equivalent points
        getStops().forEach { clone ->
            clone.equivalentPointDetail?.equivalentPoints?.forEach { equivalentId ->
                if (equivalentId == stop.stop.stopId && !equivalentStopIds.contains(clone.stop.stopId)) {
                    // Deduplicating by id makes several stored favorites of one stop, for example
                    // one per line, count as a single equivalent stop.
                    equivalentStopIds.add(clone.stop.stopId)
                }
            }
        }

        // Because the first branch takes a size of exactly one, the size >= 1 branch only sees two
        // or more. Example: given stop 12, if stored stops 40 and 41 both list 12, the given stop
        // comes back; if only 40 lists it, a favorite of 40 comes back; if none lists it, null.
        return when {
            // If only one equivalent stop is found, filter the stops associated to the stop id
            equivalentStopIds.size == 1 -> {
                getStops().filter { it.stop.stopId == equivalentStopIds[0] }.let { stops ->
                    when {
                        // With two or more favorites for that stop id, the one with an empty
                        // direction is chosen, or null if none has one; a single favorite is
                        // returned directly.
                        stops.size >= 2 -> getStops().firstOrNull { it.stop.stopId == equivalentStopIds[0] && it.direction.isEmpty() }
                        else -> stops[0]
                    }
                }
            }
            // If several equivalent stops are found, return the given stop
            equivalentStopIds.size >= 1 -> return stop
            else -> null
        }
    }

    override fun addStop(stop: Favorite) {
        saveStops(getStops().toMutableList().apply { add(stop) })
    }

    /**
     * Removes every stored stop with the same line id and direction whose equivalent points
     * contain the given stop id, and returns false without writing when none matches.
     */
    override fun removeStop(stop: Favorite): Boolean {
        val stops = getStops().toMutableList()
        val filteredStops =
            stops.filter {
                it.line.lineId == stop.line.lineId && it.direction == stop.direction && matchesLine(
                    it,
                    stop
                )
            }

        if (filteredStops.isEmpty()) return false
        stops.removeAll(filteredStops.toSet())
        saveStops(stops)
        return true
    }

    fun stopCount(): Int = getStops().size
    override fun isStopsFull() = stopCount() >= 5

    /**
     * A non-null itinerary takes precedence: its duration and changes are compared and the two
     * number arguments are ignored. Example: checkItinerary(null, 30, 1) is true if any stored
     * itinerary has duration 30 and 1 change.
     */
    override fun checkItinerary(itinerary: Itinerary?, duration: Int?, changes: Int?): Boolean {
        val durationToCompare = if (itinerary != null) itinerary.duration else duration
        val changesToCompare = if (itinerary != null) itinerary.changes else changes
        return getItineraries().any { item ->
            item.duration == durationToCompare &&
                    item.changes == changesToCompare
        }
    }

    override fun addItinerary(itinerary: Itinerary) {
        saveItineraries(getItineraries().toMutableList().apply { add(itinerary) })
    }

    override fun removeItinerary(itinerary: Itinerary?, duration: Int?, changes: Int?) {
        // Same matching rule as checkItinerary. Every matching entry is removed.
        val durationToCompare = if (itinerary != null) itinerary.duration else duration
        val changesToCompare = if (itinerary != null) itinerary.changes else changes

        saveItineraries(getItineraries().toMutableList().apply {
            removeAll(filter { item ->
                item.duration == durationToCompare &&
                        item.changes == changesToCompare
            }.toSet())
        })
    }

    fun itineraryCount(): Int = getItineraries().size
    /**
     * Three or more stored itineraries count as full.
     */
    override fun isItinerariesFull() = itineraryCount() >= 3

    /**
     * Returns the first link for that queryId when several were saved, since saveJoinFavorite
     * appends without replacing.
     */
    override fun getJoinFavorite(queryId: Int): StartArrivalItemJoinFavorite? =
        getItineraryLinks().firstOrNull { it.queryId == queryId }

    override fun saveJoinFavorite(link: StartArrivalItemJoinFavorite) {
        saveItineraryLinks(getItineraryLinks().toMutableList().apply { add(link) })
    }

    /**
     * Every link with the given queryId is removed, not only the first.
     */
    override fun removeJoinFavoriteAt(queryId: Int) {
        saveItineraryLinks(getItineraryLinks().toMutableList().apply {
            removeAll(filter { queryId == it.queryId }.toSet())
        })
    }

    /**
     * Keeps stored itineraries whose duration equals a travelQueryId and whose changes equal the
     * travelResultId of the same entry. Each matching entry adds the itinerary once, so an
     * itinerary matched by two entries is kept twice, and an empty itineraryIds list clears all
     * stored itineraries.
     */
    override fun setFavorites(itineraryIds: List<UserInformation.Favorite>) {
        val itineraries = getItineraries().toMutableList()
        // Keeps one entry per matching id pair
        val kept = mutableListOf<Itinerary>()
        itineraries.forEach { item ->
            itineraryIds.forEach {
                if (item.duration == it.travelQueryId &&
                    item.changes == it.travelResultId
                ) {
                    kept.add(item)
                }
            }
        }
        itineraries.clear()
        itineraries.addAll(kept)
        saveItineraries(itineraries)
    }

    /**
     * Reads true until a value has been stored, so a fresh install reports that default addresses
     * are needed.
     */
    override fun isDefaultAddressesNeeded(): Boolean =
        preferences.getBoolean(KEY_IS_FIRST_LAUNCH, true)

    override fun setDefaultAddressesNeeded(isFirstLaunch: Boolean) {
        preferences.edit {
            putBoolean(KEY_IS_FIRST_LAUNCH, isFirstLaunch)
        }
    }

    override fun saveAddresses(addresses: List<Favorite>) {
        // The edit extension applies asynchronously by default, so this instance sees the new list
        // at once while the disk write happens later.
        preferences.edit {
            putString(KEY_FAVORITE_ADDRESS, gson.toJson(addresses))
        }
    }

    /**
     * Also called from getAddresses when the stored JSON cannot be read.
     */
    fun clearAddresses() {
        preferences.edit { remove(KEY_FAVORITE_ADDRESS) }
    }

    fun saveLines(lines: List<Favorite>) {
        preferences.edit {
            putString(KEY_FAVORITE_LINE, gson.toJson(lines))
        }
    }

    fun clearLines() {
        preferences.edit { remove(KEY_FAVORITE_LINE) }
    }

    fun saveStops(stops: List<Favorite>) {
        preferences.edit {
            putString(KEY_FAVORITE_STOP, gson.toJson(stops))
        }
    }

    fun clearStops() {
        preferences.edit { remove(KEY_FAVORITE_STOP) }
    }

    fun saveItineraries(itineraries: List<Itinerary>) {
        preferences.edit {
            putString(KEY_FAVORITE_ITINERARY, gson.toJson(itineraries))
        }
    }

    fun clearItineraries() {
        preferences.edit { remove(KEY_FAVORITE_ITINERARY) }
    }

    fun saveItineraryLinks(links: List<StartArrivalItemJoinFavorite>) {
        preferences.edit {
            putString(KEY_FAVORITE_ITINERAY_LINK, gson.toJson(links))
        }
    }

    fun clearItineraryLinks() {
        preferences.edit { remove(KEY_FAVORITE_ITINERAY_LINK) }
    }
}
