/*
 * Checks PreferenceViewModel against real stores on the shared preferences and real connectors on
 * ViewModelWiring's api. Each result goes through the request layer and back. A test calls
 * postProfile and awaits profileIdLiveData. It then either saves and reloads the preference, or
 * reads the sent profile back with the same ProfileConnectorImpl the view model holds.
 */
package com.orange.oab.smirt.presentation.viewmodel

import app.mapper.SpeedModalityMapper
import app.mapper.TravelPreferenceMapperImpl
import app.mapper.UserPreferenceMapper
import app.model.Result2
import app.model.SpinnerInformation
import app.model.TravelUsage
import app.model.TripPreferences
import app.snackbar.AndroidDateFormatter
import com.orange.oab.smirt.data.repository.impl.ModalityPreferences
import com.orange.oab.smirt.data.repository.impl.ProfilePreferences
import com.orange.oab.smirt.data.repository.impl.UserPreferenceStore
import com.orange.oab.smirt.data.ws.impl.ModalityInfosConnectorImpl
import com.orange.oab.smirt.data.ws.impl.ProfileConnectorImpl
import com.orange.oab.smirt.domain.model.PreferenceSpeedType
import com.orange.oab.smirt.domain.model.ProfilType
import com.orange.oab.smirt.domain.model.TransportModeFilter
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.TravelerProfile
import com.orange.oab.smirt.domain.model.UserPreference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.mapper.UserPreferenceMapper as StoredPreferenceMapper

@RunWith(RobolectricTestRunner::class)
class PreferenceViewModelTest {

    /**
     * JUnit creates a new test instance for every test method, so each test gets its own
     * ViewModelWiring.
     */
    private val w = ViewModelWiring()
    /**
     * Kept in a field so the speed test can read back, through the same connector, what
     * postProfile sent.
     */
    private val profiles = ProfileConnectorImpl(w.api, TravelPreferenceMapperImpl(w.context), UserPreferenceMapper(w.context))
    /**
     * The store takes the preference.mapper UserPreferenceMapper (imported as
     * StoredPreferenceMapper), which is not the app.mapper one given to the profile connector.
     */
    private val viewModel = PreferenceViewModel(
        UserPreferenceStore(StoredPreferenceMapper(AndroidDateFormatter(w.context)), w.preferences, w.gson),
        ModalityPreferences(w.preferences, w.gson), ProfilePreferences(w.preferences, w.gson),
        profiles, ModalityInfosConnectorImpl(w.api, SpeedModalityMapper()), w.contexts
    )

    @Test
    fun `a custom profile is sent to the back end and the preference is kept under its new id`() {
        // A CUSTOM profile still carrying id -1, before any id has come back.
        val preference = UserPreference(
            transportModeFilters = listOf(TransportModeFilter(1, TravelPrefFilterType.WALK)),
            travelerProfile = SpinnerInformation("Perso", "Perso", TravelerProfile(-1, ProfilType.CUSTOM))
        )
        val walk = TravelUsage("Marche", 1, TravelPrefFilterType.WALK, 4)
        // The last argument is true here. The public-profile test passes false and expects its own
        // passenger count back as the id.
        viewModel.postProfile(preference, listOf(walk), TripPreferences(flexible = true), true)

        val id = viewModel.profileIdLiveData.await()
        // The id comes from the back end's answer, so a positive value shows the post went
        // through.
        assertTrue(id > 0)
        // as the preference screen does with the id it gets back
        preference.travelerProfile.value.travelerCount = id
        viewModel.savePreferences(preference)
        // await with no predicate returns the first non-null value, even false, so assertTrue is
        // what requires success.
        assertTrue(viewModel.saveStatusLiveData.await())
        viewModel.loadUserPreferences()
        // Reloading from the store shows both the new id and the walking filter survived the save.
        val stored = viewModel.userPreferenceLiveData.await()
        assertEquals(id, stored.travelerProfile.value.travelerCount)
        assertEquals(TravelPrefFilterType.WALK, stored.transportModeFilters.single().filterType)
    }

    @Test
    fun `walking and cycling are each sent with their own speed`() {
        val preference = UserPreference(
            transportModeFilters = listOf(TransportModeFilter(1, TravelPrefFilterType.WALK), TransportModeFilter(2, TravelPrefFilterType.VELO)),
            travelerProfile = SpinnerInformation("Perso", "Perso", TravelerProfile(-1, ProfilType.CUSTOM)),
            movementSpeed = SpinnerInformation("Lent", "Lent", PreferenceSpeedType.SLOW)
        )
        viewModel.postProfile(preference, listOf(), TripPreferences(flexible = true), true)

        // The profile is fetched by the id the view model published. A failed Result2 makes the
        // cast throw and the test fail.
        val sent = runBlocking { profiles.getStopDetail(viewModel.profileIdLiveData.await()) as Result2.Success }
        // the back end's speed table: walking slow 70 %, cycling slow 80 %
        assertEquals(listOf(70, 80), sent.data.outboundOptions.map { it.third })
    }

    @Test
    fun `a public profile is not sent and keeps its own id`() {
        // No await is used: the value must already be set when postProfile returns, with no
        // back-end round trip.
        viewModel.postProfile(UserPreference(), listOf(), TripPreferences(passengerCount = 2), false)
        assertEquals(2, viewModel.profileIdLiveData.value)
    }
}
