/*
 * A contract for the cards stored on the device, the selected card's serial and an NFC-connected
 * flag. Implementations supply only the abstract methods, because every default member below them
 * just forwards to one of those.
 */
package repository

import com.orange.oab.smirt.domain.model.Card

/**
 * The cards known on this device, the selected card's serial number and the NFC connection.
 */
interface CardRepository {
    fun getSerialNumber(): String?
    fun hasCard(): Boolean
    fun setSerialNumber(serialNumber: String)
    fun addCard(card: Card)
    fun saveCards(cards: List<Card>)
    fun getCards(): List<Card>?
    fun findCard(serialNumber: String?): Card?
    fun removeCard(card: Card?, serialNumber: String? = null): Boolean
    fun clearAll()
    fun clearCards()
    fun isNfcConnected(): Boolean
    fun setNfcConnected(nfcConnected: Boolean)
    fun getNfcSerials(): List<String>?
    fun addNfcSerial(serialNumber: String)

    val cardNumber: String? get() = getSerialNumber()
    fun getSelectedSerial() = getSerialNumber()
    fun setSelectedSerial(serialNumber: String) = setSerialNumber(serialNumber)
    fun selectCard(serialNumber: String) = setSerialNumber(serialNumber)
    /**
     * Looks up the card for the stored serial, passing null on when no serial is stored.
     */
    fun getSelectedCard() = findCard(getSerialNumber())
    fun findCardBySerial(serialNumber: String?) = findCard(serialNumber)
    fun saveCard(card: Card) = addCard(card)
    fun setCards(cards: List<Card>) = saveCards(cards)
    fun getSerialNumbers() = getNfcSerials()
    fun hasNfc() = isNfcConnected()
    fun isConnected() = isNfcConnected()
    /**
     * isSaveEnabled and setSaveEnabled read and write the same NFC-connected flag as hasNfc and
     * isConnected.
     */
    fun isSaveEnabled() = isNfcConnected()
    fun setSaveEnabled(enabled: Boolean) = setNfcConnected(enabled)
}
