/*
 * Stores card data in SharedPreferences under four keys: a single serial number, a Gson-encoded
 * card list, an NFC-connected flag and a Gson-encoded list of NFC serials. A read that meets an
 * unexpected stored type or unparsable JSON logs the error, removes that key and returns null or
 * false. Any other exception also removes the key and is then rethrown. addCard and removeCard
 * share cardIndex so that a replaced card goes back to its previous position in the list.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.orange.oab.smirt.domain.model.Card
import com.google.gson.reflect.TypeToken as TypeReference
import logger.Logger
import repository.CardRepository

class CardPrefsRepository(private val sharedPreferences: SharedPreferences,
                          private val gson: Gson) : CardRepository {

    companion object Factory {

        const val CARDS_KEY = "CARDS_KEY"
        const val NFC_SERIAL = "NFC_SERIAL"
        const val NFC_CONNECTED = "NFC_CONNECTED"
        const val SERIAL_NUMBER_KEY = "SERIAL_NUMBER_KEY"
    }

    /**
     * Subclassing TypeToken keeps the List element type at runtime, which Gson needs to decode
     * JSON arrays into List<Card> or List<String> rather than lists of generic maps.
     */
    class CardListType : TypeReference<List<Card>>()
    class NfcSerialListType : TypeReference<List<String>>()

    /**
     * Set by removeCard to the position of the matched card and read by addCard to choose the
     * insertion point; it keeps its value after either call returns.
     */
    private var cardIndex : Int? = null

    /**
     * Return saved serial number if exists
     */
    override fun getSerialNumber() : String? {
        var serialNumber: String? = null
        try {
            serialNumber = sharedPreferences.getString(SERIAL_NUMBER_KEY, null)
        } catch (e: Exception) {
            Logger.e(e)
            when (e) {
                is ClassCastException -> clearSerialNumber()
                else -> {
                    clearSerialNumber()
                    throw e
                }
            }
        }
        return serialNumber
    }

    /**
     * Check if we already have a serial number.
     */
    override fun hasCard() : Boolean
        = sharedPreferences.contains(SERIAL_NUMBER_KEY)

    /**
     * Make our application remember provided number
     */
    override fun setSerialNumber(serialNumber: String) {
        with (sharedPreferences.edit()) {
            putString(SERIAL_NUMBER_KEY, serialNumber)
            apply()
        }
    }

    /**
     * Add card to the saved list of cards
     */
    override fun addCard(card: Card) {
        // Removing an existing card with the same serial first sets cardIndex, so the replacement
        // lands in the old slot. Example: with [A, B, C] stored, adding B2 with B's serial removes
        // index 1, giving [A, C], then inserts at 1, giving [A, B2, C]. When nothing readable is
        // stored, a one-element list is saved.
        findCard(card.serialNumber)?.let { removeCard(card) }
        getCards()
            ?.toMutableList()
            ?.apply { cardIndex?.let { add(it, card) } ?: add(card) }
            ?.let { saveCards(it) }
            ?: saveCards(mutableListOf(card))
    }

    /**
     * Save list of cards
     */
    override fun saveCards(cards: List<Card>) {
        with (sharedPreferences.edit()) {
            putString(CARDS_KEY, gson.toJson(cards))
            apply()
        }
    }

    /**
     * Return saved cards, clearing them if they cannot be read
     */
    override fun getCards() : List<Card>? {
        try {
            val json = sharedPreferences.getString(CARDS_KEY, null)
            // A missing or blank value returns null rather than an empty list.
            if (!json.isNullOrBlank()) {
                return gson.fromJson<List<Card>>(json, CardListType().type)
            }
        } catch (e: Exception) {
            Logger.e(e)
            when (e) {
                is ClassCastException, is JsonParseException, is JsonSyntaxException -> clearCards()
                else -> {
                    clearCards()
                    throw e
                }
            }
        }
        return null
    }

    /**
     * Return the saved card corresponding to the serial number or null if not found
     */
    override fun findCard(serialNumber: String?) : Card? =
        getCards()?.firstOrNull { it.serialNumber == serialNumber }

    override fun removeCard(card: Card?, serialNumber: String?) : Boolean {

        getCards()?.toMutableList()?.let {

            // The card's serial number takes precedence; serialNumber is used only when card is
            // null or has no serial.
            val inputSerialNumber = card?.serialNumber ?: serialNumber

            // The apply runs for every match, so with duplicates cardIndex ends at the last
            // matching index, and only that one entry is removed. Example: serials [X, Y, X] with
            // X to remove set cardIndex to 2 and save [X, Y].
            val matches = it.mapIndexedNotNull { index, c ->
                c.takeIf { it.serialNumber == inputSerialNumber }?.apply { cardIndex = index }
            }

            if (matches.isNotEmpty()) {
                cardIndex?.let { c ->
                    it.removeAt(c)
                    saveCards(it)
                    return true
                }
            }
        }

        // Also reached when nothing readable is stored or no card matches.
        return false
    }

    /**
     * Remove all remembered data
     */
    override fun clearAll() {
        clearSerialNumber()
        clearCards()
        clearNfcConnected()
        clearNfcSerials()
    }

    /**
     * Clear remembered card list
     */
    override fun clearCards() {
        with (sharedPreferences.edit()) {
            remove(CARDS_KEY)
            apply()
        }
    }

    fun clearSerialNumber() {
        with (sharedPreferences.edit()) {
            remove(SERIAL_NUMBER_KEY)
            apply()
        }
    }

    /**
     * NFC information - is NFC signal detected or not
     */
    override fun isNfcConnected() : Boolean {
        var nfcConnected = false
        try {
            nfcConnected = sharedPreferences.getBoolean(NFC_CONNECTED, false)
        } catch (e: Exception) {
            Logger.e(e)
            when (e) {
                is ClassCastException -> clearNfcConnected()
                else -> {
                    clearNfcConnected()
                    throw e
                }
            }
        }
        return nfcConnected
    }

    override fun setNfcConnected(nfcConnected: Boolean)  {
        with (sharedPreferences.edit()) {
            putBoolean(NFC_CONNECTED, nfcConnected)
            apply()
        }
    }

    fun clearNfcConnected() {
        with (sharedPreferences.edit()) {
            remove(NFC_CONNECTED)
            apply()
        }
    }

    /**
     * getter and setter for the NFC serial list
     */
    override fun getNfcSerials() : List<String>? {
        try {
            val json = sharedPreferences.getString(NFC_SERIAL, null)
            if (!json.isNullOrBlank()) {
                return gson.fromJson<List<String>>(json, NfcSerialListType().type)
            }
        } catch (e: Exception) {
            Logger.e(e)
            when (e) {
                is ClassCastException, is JsonParseException, is JsonSyntaxException -> clearNfcSerials()
                else -> {
                    clearNfcSerials()
                    throw e
                }
            }
        }
        return null
    }

    /**
     * Adds the serial only when it is absent, but writes the list back in every case; with nothing
     * readable stored, it saves a one-element list.
     */
    override fun addNfcSerial(serialNumber: String) {
        (getNfcSerials()
            ?.toMutableList()
            ?.apply { if(!contains(serialNumber)) add(serialNumber) }
            ?: mutableListOf(serialNumber)
        ).let {
            saveNfcSerials(it)
        }
    }

    fun saveNfcSerials(serialNumber: List<String>) {
        with (sharedPreferences.edit()) {
            putString(NFC_SERIAL, gson.toJson(serialNumber))
            apply()
        }
    }

    fun clearNfcSerials() {
        with (sharedPreferences.edit()) {
            remove(NFC_SERIAL)
            apply()
        }
    }
}
