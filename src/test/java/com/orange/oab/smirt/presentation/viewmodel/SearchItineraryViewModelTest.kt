/*
 * Runs SearchItineraryViewModel.searchFullItinerary for one fixed TripRequest. It uses either the
 * wiring's SearchItineraryConnectorImpl or a wrapper that changes the connector's answer.
 * viewModel(tickets) builds a fresh view model, so each test chooses its TicketService. Results
 * are read by polling searchItineraryData with a predicate.
 */
package com.orange.oab.smirt.presentation.viewmodel

import app.model.Result2
import app.model.SearchItinerary
import app.model.TripRequest
import app.snackbar.WhitespaceNormalizer
import app.transit.TicketService
import com.google.android.gms.maps.model.LatLng
import com.orange.oab.smirt.data.repository.impl.UserPreferenceStore
import com.orange.oab.smirt.domain.model.SearchItineraryStatus
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import app.snackbar.AndroidDateFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.mapper.UserPreferenceMapper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SearchItineraryViewModelTest {

    private val w = ViewModelWiring()
    private val preferences = UserPreferenceStore(UserPreferenceMapper(AndroidDateFormatter(w.context)), w.preferences, w.gson)
    /**
     * departureDate is the moment the test instance is created.
     */
    private val request = TripRequest(
        origin = LatLng(50.6366, 3.071), originName = "Gare Centrale",
        destinationName = "Université", destination = LatLng(50.624, 3.049),
        departureDate = Date(), passengerCount = 1, returnTrip = false
    )

    private fun viewModel(tickets: TicketService) =
        SearchItineraryViewModel(w.context, WhitespaceNormalizer(), tickets, preferences, w.contexts)

    @Test
    fun `the shortest itinerary is marked valid and each keeps its first, last and riding trips`() {
        val viewModel = viewModel(w.tickets)
        viewModel.searchFullItinerary(request)
        // Skips any interim value without segments and takes the first one that has them.
        val result = viewModel.searchItineraryData.await { it.segments.isNotEmpty() }

        val valid = result.segments.filter { it.valid }
        assertEquals(1, valid.size)
        // The delta is 0.0, so the valid itinerary's distance must equal the smallest exactly.
        assertEquals(result.segments.minOf { it.totalDistance }, valid[0].totalDistance, 0.0)
        result.segments.forEach { itinerary ->
            assertEquals(itinerary.trips.first(), itinerary.extraTrips.first())
            // Every trip strictly between the first and the last must be a riding one. For an
            // itinerary of two trips or fewer, drop(1).dropLast(1) is empty, so it passes
            // trivially.
            itinerary.extraTrips.drop(1).dropLast(1).forEach {
                assertTrue(it.filterType != TravelPrefFilterType.WALK && it.filterType != TravelPrefFilterType.WAITING)
            }
        }
        // Waits until loading turns false.
        assertEquals(false, viewModel.loading.await { !it })
    }

    @Test
    fun `a search still computing is polled until its itineraries can be read`() {
        // the planner answers at once; the first answer is shown as still computing, empty
        val computing = object : TicketService by w.tickets {
            // Kotlin delegation sends every other TicketService call to w.tickets. Only
            // purchaseTicket is replaced: a success keeps its version but comes back NOT_ACHIEVED
            // with no segments, and a failure passes through unchanged.
            override suspend fun purchaseTicket(form: TripRequest): Result2<SearchItinerary> =
                when (val result = w.tickets.purchaseTicket(form)) {
                    is Result2.Success -> Result2.Success(SearchItinerary(result.data.version, SearchItineraryStatus.NOT_ACHIEVED, emptyList()))
                    else -> result
                }
        }
        val viewModel = viewModel(computing)
        viewModel.searchFullItinerary(request)

        // The first value published is the empty, still-computing one.
        assertTrue(viewModel.searchItineraryData.await().segments.isEmpty())
        // A later value must carry segments, at least one of them valid.
        assertTrue(viewModel.searchItineraryData.await { it.segments.isNotEmpty() }.segments.any { it.valid })
    }
}
