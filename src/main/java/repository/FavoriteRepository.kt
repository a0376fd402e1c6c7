/*
 * A contract for favourites grouped by kind. Addresses, lines and stops each have get, contains,
 * full, add and remove. Itineraries can be matched by object or by duration and changes. There are
 * also links from query ids to start-arrival items and a first-launch flag for default addresses.
 * The four default methods forward to abstract ones.
 */
package repository

import app.model.Itinerary
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.StartArrivalItemJoinFavorite
import com.orange.oab.smirt.domain.model.UserInformation

/**
 * Favourite addresses, lines, stops and itineraries, and the start and arrival items linked to
 * favourite itineraries.
 */
interface FavoriteRepository {
    fun getAddresses(): List<Favorite>
    fun containsAddress(address: Favorite): Boolean
    fun isAddressesFull(): Boolean
    fun addAddress(address: Favorite)
    fun removeAddress(address: Favorite)
    fun saveAddresses(addresses: List<Favorite>)

    fun getLines(): List<Favorite>
    fun containsLine(line: Favorite): Boolean
    fun isLinesFull(): Boolean
    fun addLine(line: Favorite)
    fun removeLine(line: Favorite)

    fun getStops(): List<Favorite>
    fun containsStop(stop: Favorite): Boolean
    fun contains(stop: Favorite): Boolean
    fun getEquivalentPoint(stop: Favorite): Favorite?
    fun isStopsFull(): Boolean
    fun addStop(stop: Favorite)
    fun removeStop(stop: Favorite): Boolean

    fun getItineraries(): List<Itinerary>
    fun checkItinerary(itinerary: Itinerary? = null, duration: Int? = null, changes: Int? = null): Boolean
    fun isItinerariesFull(): Boolean
    fun addItinerary(itinerary: Itinerary)
    fun removeItinerary(itinerary: Itinerary?, duration: Int? = null, changes: Int? = null)
    fun setFavorites(itineraryIds: List<UserInformation.Favorite>)

    fun getJoinFavorite(queryId: Int): StartArrivalItemJoinFavorite?
    fun saveJoinFavorite(link: StartArrivalItemJoinFavorite)
    fun removeJoinFavoriteAt(queryId: Int)

    fun isDefaultAddressesNeeded(): Boolean
    fun setDefaultAddressesNeeded(isFirstLaunch: Boolean)

    fun addAddresses(addresses: List<Favorite>) = saveAddresses(addresses)
    /**
     * Returns only the favourite lines.
     */
    fun getFavorites() = getLines()
    /**
     * Passes id as the duration and itineraryId as the changes, with no itinerary.
     */
    fun exists(id: Int?, itineraryId: Int?) = checkItinerary(null, id, itineraryId)
    fun add(itinerary: Itinerary) = addItinerary(itinerary)
}
