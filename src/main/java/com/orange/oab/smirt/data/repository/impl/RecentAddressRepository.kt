/*
 * Keeps a short list of recent addresses as Gson JSON under one SharedPreferences key and returns
 * it sorted newest first. addRecentAddress loads that list and then changes it in one of two ways.
 * An entry with the same searchId gets a fresh date; otherwise the new address is inserted at the
 * front, and the oldest entry is evicted once three or more exist. The whole list is then written
 * back. Unreadable data clears the key: parse and cast failures give an empty list, while other
 * exceptions are rethrown.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import extensions.empty
import logger.Logger
import app.model.RecentAddress
import java.util.Collections
import java.util.Date

class RecentAddressRepository(private val sharedPreferences: SharedPreferences,
                              private val gson: Gson) : repository.RecentAddressRepository {

    /**
     * The list is sorted on every read, so the stored order does not matter. A missing key or an
     * empty string gives an empty list.
     */
    override fun getRecentAddresses(): MutableList<RecentAddress> =
            try {
                val jsonRecentAddresses = sharedPreferences.getString(RECENT_ADDRESS_KEY, String.empty())
                if (jsonRecentAddresses.isNullOrEmpty())
                    mutableListOf()
                else {
                    val listFromJson = gson.fromJson<MutableList<RecentAddress>>(jsonRecentAddresses, RecentAddressListType().type)
                    Collections.sort(listFromJson, RecentAddressComparator())
                    listFromJson
                }
            } catch (exception: Exception) {
                Logger.logException(exception)
                when (exception) {
                    is ClassCastException,
                    is JsonParseException,
                    is JsonSyntaxException -> {
                        sharedPreferences.edit {
                            remove(RECENT_ADDRESS_KEY)
                        }
                        mutableListOf()
                    }
                    else -> {
                        sharedPreferences.edit {
                            remove(RECENT_ADDRESS_KEY)
                        }
                        throw exception
                    }
                }
            }

    override fun addRecentAddress(recentAddress: RecentAddress) {
        val recentAddresses = getRecentAddresses().toMutableList()
        val recentSearchAddresses = recentAddresses.filter { it -> it.searchId == recentAddress.searchId }
        if (recentSearchAddresses.isNotEmpty()) {
            // Only the first entry with a matching searchId is updated, and the passed object
            // itself is not stored. The old entry is appended at the end, but its new date makes
            // the next read sort it first.
            recentSearchAddresses.firstOrNull()?.also {
                recentAddresses.remove(it)
                it.date = Date()
                recentAddresses.add(it)
            }
        } else {
            // For example, with three entries dated day 1, 2 and 3, sorting puts day 1 last. That
            // entry is removed and the new address goes to the front, so three entries remain.
            if (recentAddresses.size >= 3) {
                recentAddresses.sortWith(RecentAddressComparator())
                recentAddresses.removeAt(recentAddresses.size - 1)
                recentAddresses.add(0, recentAddress)
            } else {
                recentAddresses.add(0, recentAddress)
            }
        }
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // JSON for the next getRecentAddresses call.
        sharedPreferences.edit().putString(RECENT_ADDRESS_KEY, gson.toJson(recentAddresses))?.apply()
    }

    /**
     * Orders entries by date with the newest first and puts nulls last. Entries with equal dates
     * compare as 0.
     */
    class RecentAddressComparator : Comparator<RecentAddress> {
        override fun compare(a: RecentAddress?, b: RecentAddress?) =
                when {
                    a == null -> 1
                    b == null -> -1
                    a.date.after(b.date) -> -1
                    a.date.before(b.date) -> 1
                    else -> 0
                }
    }

    /**
     * Subclassing TypeToken keeps the MutableList<RecentAddress> element type at runtime for Gson.
     */
    @Suppress("PrivatePropertyName")
    private class RecentAddressListType : TypeToken<MutableList<RecentAddress>>()

    companion object {
        private const val RECENT_ADDRESS_KEY = "KEY_USER_RECENT_ADDRESSES"
    }
}
