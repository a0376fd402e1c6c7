/*
 * Tests the favourites view model against the wiring's favourites store: w.favorites is written
 * directly to set up state and read back to check what the view model saved. Results come out on
 * LiveData read through await. A duplicate address label is refused with error_same_address, a
 * sixth address with error_addresses_full, and a user session older than its validity raises
 * connectionRequired instead of saving. A stop is stored only once its equivalent points have been
 * fetched.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.webkit.CookieManager
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StopPlace
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteViewModelTest {

    private val w = ViewModelWiring()
    private val viewModel = FavoriteViewModel(
        w.users, w.favorites, w.webUsers, w.equivalentPoints, w.contexts, w.auth, w.tokens, w.cards,
        w.web, CookieManager.getInstance(), w.session, w.push, w.firebase, w.pushPreferences
    )

    /**
     * The id, the item label and the favourite label all come from one label, so two calls with
     * the same label build duplicates.
     */
    private fun address(label: String) =
        Favorite(FavoriteType.ADDRESS, item = StartArrivalItem("addr-$label", label = label), label = label)

    @Test
    fun `addresses are kept once each and at most five`() {
        viewModel.addAddress(address("Travail"))
        // Waits until the add has finished before the list is read.
        viewModel.addressAdded.await()
        assertEquals(listOf("Travail"), viewModel.addressFavorites.await().map { it.label })

        viewModel.addAddress(address("Travail"))
        assertEquals(R.string.error_same_address, viewModel.errorMessage.await())

        // Four more written straight to the store make five in all, so the next add through the
        // view model is the sixth.
        listOf("Maison", "Sport", "École", "Gare").forEach { w.favorites.addAddress(address(it)) }
        viewModel.addAddress(address("Plage"))
        // errorMessage may still hold the earlier duplicate error, so the await waits for this
        // specific value.
        assertEquals(R.string.error_addresses_full, viewModel.errorMessage.await { it == R.string.error_addresses_full })
        assertEquals(5, w.favorites.getAddresses().size)
    }

    @Test
    fun `an address changed into another saved one is refused, and the address stays saved`() {
        listOf("Travail", "Maison").forEach { w.favorites.addAddress(address(it)) }
        viewModel.modifyAddress(address("Travail"), address("Maison"))
        assertEquals(R.string.error_same_address, viewModel.errorMessage.await())
        // The refused change leaves both addresses saved under their own labels.
        assertEquals(listOf("Maison", "Travail"), viewModel.addressFavorites.await().map { it.label })
    }

    @Test
    fun `a user whose session token has expired must connect again before changing favourites`() {
        w.tokens.setConnectionType("CONNECTION_USER")
        w.tokens.saveToken("session-token")
        // The timestamp is 31 days old, so the view model must ask for a new connection rather
        // than save.
        w.tokens.saveTokenTimestamp(System.currentTimeMillis() - 31L * 24 * 3600 * 1000)

        viewModel.addAddress(address("Travail"))
        assertTrue(viewModel.connectionRequired.await())
        assertTrue(w.favorites.getAddresses().isEmpty())
    }

    @Test
    fun `a stop is saved once its equivalent points are known, and only once`() {
        val stop = Favorite(FavoriteType.STOP, place = StopPlace("101", stopId = 101, versionId = 3, name = "Gare Centrale"))

        // addStop returns true once the save has started; the stop is written only after its
        // equivalent points arrive.
        assertTrue(viewModel.addStop(stop))
        assertTrue(viewModel.equivalentPointsSaved.await())
        assertEquals(1, w.favorites.getStops().size)
        // The stored stop carries the fetched equivalent point details.
        assertTrue(w.favorites.getStops()[0].equivalentPointDetail != null)

        // the same stop again is refused once its equivalent points are back
        viewModel.addStop(stop)
        // The second add of the same stop is refused, and the store still holds a single stop.
        assertEquals(R.string.error_same_stop, viewModel.errorMessage.await())
        assertEquals(1, w.favorites.getStops().size)
    }
}
