/*
 * Runs each web-service connector against the server that StubBackend.start() launches, checking
 * one mapped success and then a failure. A server refusal comes back as Result2.Error with
 * SERVER_ERROR or a more specific ErrorCode. A back end that does not answer comes back as
 * NETWORK_ERROR. Each connector is built directly from an ApiServiceFactory, its mapper and, where
 * it needs one, the shared AuthPreferences. The transit.backend system property is set just before
 * each factory is built: startBackend points it at a running server, and offline() points it at a
 * port where nothing listens.
 */
package com.orange.oab.smirt.data.ws.impl

import android.content.Context
import app.api.ApiServiceFactory
import app.mapper.AuthMapperImpl
import app.mapper.CardMapperImpl
import app.mapper.CoordinatesMapper
import app.mapper.DetailsMapper
import app.mapper.DisruptionMapperImpl
import app.mapper.EquivalentPointMapper
import app.mapper.FormMapperImpl
import app.mapper.MailSubjectMapper
import app.mapper.NetworkMapper
import app.mapper.NotificationMapper
import app.mapper.RealTimeAvailabilityMapper
import app.mapper.RouteListMapper
import app.mapper.SpeedModalityMapper
import app.mapper.StopPlaceMapperImpl
import app.mapper.TimeTableMapper
import app.mapper.TransportMapperImpl
import app.mapper.TravelPreferenceMapperImpl
import app.mapper.TravelSearchMapper
import app.mapper.UserMapperImpl
import app.model.JourneySegment
import app.model.Result2
import app.model.TripRequest
import app.snackbar.AndroidDateFormatter
import backend.StubBackend
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.orange.oab.smirt.data.repository.impl.AuthPreferences
import com.orange.oab.smirt.data.repository.impl.UserInformationStore
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.SuccessCode
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ServerSocket
import java.util.Date

/**
 * Each connector against the stand-in back end: a success, then its error path (the server's refusal, or no
 * server at all).
 */
@RunWith(RobolectricTestRunner::class)
class ConnectorsTest {

    /**
     * Robolectric's application context, used for preferences, resources and the factory.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Reads and writes the "appprefs" file, and is handed to the factory and to several
     * connectors. A token saved through it in one step is therefore in place for the connectors
     * called after it.
     */
    private val tokens = AuthPreferences(context.getSharedPreferences("appprefs", Context.MODE_PRIVATE))
    private val dates = AndroidDateFormatter(context)
    /**
     * Rebuilt before every test by startBackend, and again mid-test where a test calls
     * startBackend itself.
     */
    private lateinit var api: ApiServiceFactory

    @Before
    fun startBackend() {
        // The property must hold the new server's address before the factory is constructed. The
        // value returned by start() is used as that address.
        System.setProperty("transit.backend", StubBackend.start())
        api = ApiServiceFactory(tokens, context)
    }

    /** A factory whose back end does not answer: nothing listens on the port. */
    private fun offline(): ApiServiceFactory {
        // ServerSocket(0) takes any free port, and use closes the socket at once. The port is then
        // free, so a connection to it fails instead of getting a reply.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("transit.backend", "http://127.0.0.1:$port")
        return ApiServiceFactory(tokens, context)
    }

    /**
     * Unwraps a success. Any other Result2 makes the cast throw ClassCastException, which fails
     * the test at that call.
     */
    private fun <T : Any> data(result: Result2<T>): T = (result as Result2.Success<T>).data

    /**
     * Expected failures. assertEquals compares them with the connectors' results, so these checks
     * rely on Result2.Error comparing by its code.
     */
    private val networkError = Result2.Error(ErrorCode.NETWORK_ERROR)
    private val serverError = Result2.Error(ErrorCode.SERVER_ERROR)

    @Test
    fun `sign-in, session status and web token`() = runBlocking {
        val session = UserAuthenticationConnectorImpl(api, AuthMapperImpl(Gson()))
        // The right password yields the token reused below. A wrong password must map to
        // WRONG_PASSWORD_OR_LOGIN_ERROR, not to a generic server error.
        val token = data(session.refreshToken("alice.martin@example.org", "Tram-2024"))
        assertEquals(Result2.Error(ErrorCode.WRONG_PASSWORD_OR_LOGIN_ERROR), session.refreshToken("alice.martin@example.org", "x"))
        assertEquals(Result2.Success(true), session.getOnlineStatus())

        val auth = AuthConnectorImpl(api, tokens)
        // The sign-in token is saved before fetchAuthToken is called. The returned web token must
        // then be the one AuthPreferences holds, as the next assertion checks.
        tokens.saveToken(token)
        val web = auth.fetchAuthToken()
        assertNotNull(web)
        assertEquals(web, tokens.getToken())
    }

    @Test
    fun `networks, lines and directions`() = runBlocking {
        assertEquals(1, data(NetworkConnectorImpl(api, NetworkMapper()).getNetworks()).size)
        // The server lists exactly one network. A factory made by offline() must turn the failed
        // connection into NETWORK_ERROR.
        assertEquals(networkError, NetworkConnectorImpl(offline(), NetworkMapper()).getNetworks())

        val lines = LineConnectorImpl(api, TransportMapperImpl())
        assertEquals(3, data(lines.getLinesByStop(1, 3)).size)
        assertTrue(data(lines.getLines(101, 3)).isNotEmpty())
        assertEquals(2, data(lines.getDirections(11, 3)).size)
        // Id 999 is unknown to the server. Its refusal maps to SERVER_ERROR, which keeps it
        // distinct from the offline case.
        assertEquals(serverError, lines.getDirections(999, 3))
    }

    @Test
    fun `map markers, stop and point of interest details, next departures`() = runBlocking {
        val map = MapMarkerConnectorImpl(api, DetailsMapper(context.resources))
        assertTrue(data(map.getLocations(LatLng(50.66, 3.03), LatLng(50.60, 3.10), listOf("Museum"), listOf("tramStation"))).isNotEmpty())
        assertNotNull(data(map.getStopSchedule(201, 3)))
        assertNotNull(data(map.getLdmDetails(101, 3)))
        assertTrue(data(map.getTrafficInfos(101, 3)).isNotEmpty())
        // The last argument is null, and the call must still return vehicles.
        assertTrue(data(map.getVehicles(11, 101, "Asc", 5, 120, null)).isNotEmpty())
        // Same rule as for lines: an unknown id gives SERVER_ERROR, while the offline factory
        // below gives NETWORK_ERROR.
        assertEquals(serverError, map.getLdmDetails(999, 3))
        assertEquals(networkError, MapMarkerConnectorImpl(offline(), DetailsMapper(context.resources)).getStopSchedule(201, 3))
    }

    @Test
    fun `time table, equivalent points and live availability`() = runBlocking {
        assertTrue(data(TimeTableConnectorImpl(api, TimeTableMapper()).getTimeTable(11, 101, Date())).isNotEmpty())
        assertNotNull(data(MobilityPointsEquivalentConnectorImpl(api, EquivalentPointMapper()).getEquivalentPointDetail(101, 3)))
        assertNotNull(data(RealTimeAvailabilityConnectorImpl(api, RealTimeAvailabilityMapper()).getRealTimeAvailability(3, 301)))

        // One offline factory serves all three calls, and each connector must map the connection
        // failure to the same NETWORK_ERROR.
        val down = offline()
        assertEquals(networkError, TimeTableConnectorImpl(down, TimeTableMapper()).getTimeTable(11, 101, Date()))
        assertEquals(networkError, MobilityPointsEquivalentConnectorImpl(down, EquivalentPointMapper()).getEquivalentPointDetail(101, 3))
        assertEquals(networkError, RealTimeAvailabilityConnectorImpl(down, RealTimeAvailabilityMapper()).getRealTimeAvailability(3, 301))
    }

    @Test
    fun `disruptions, geocoding and stop search`() = runBlocking {
        val disruptions = DisruptionConnectorImpl(api, DisruptionMapperImpl(), dates)
        // Null filters and a zero argument are accepted and still return routes.
        assertTrue(data(disruptions.getRoutesByLine(null, null, 0)).isNotEmpty())
        assertTrue(data(disruptions.getRoutesByArea(12, null, null)).isNotEmpty())
        assertEquals(networkError, DisruptionConnectorImpl(offline(), DisruptionMapperImpl(), dates).getRoutesByStop(1, null, null))

        // offline() above repointed the property, so startBackend sets it back to a freshly
        // started server and rebuilds api before the geocoding and stop-search connectors use it.
        startBackend()
        assertNotNull(data(ReverseGeocodingConnectorImpl(api, CoordinatesMapper()).reverseGeocode(50.6366, 3.071)))
        val stops = AutoCompleteConnectorImpl(context, api, StopPlaceMapperImpl(context.resources), dates)
        // The server holds three stop places to count.
        assertEquals(3, data(stops.countStopPlaces()))
        assertTrue(data(stops.searchStopPlaces("Gare")).isNotEmpty())
        // getStartArrivals takes the same query as searchStopPlaces plus a second argument, and
        // must find results too.
        assertTrue(data(stops.getStartArrivals("Gare", 3)).isNotEmpty())
        assertEquals(networkError, ReverseGeocodingConnectorImpl(offline(), CoordinatesMapper()).reverseGeocode(50.6366, 3.071))
    }

    @Test
    fun `itinerary search, its status and results`() = runBlocking {
        val search = SearchItineraryConnectorImpl(api, TravelSearchMapper(context.resources))
        val request = TripRequest(LatLng(50.6366, 3.071), "Gare Centrale", null, "Université", null, LatLng(50.615, 3.14), Date(), 1, false)
        // The request names a start and an end, each with coordinates, and purchaseTicket must
        // return data for it.
        assertNotNull(data(search.purchaseTicket(request)))
        // Id 9999 is unknown, so both the status and the ticket lookup must map the refusal to
        // SERVER_ERROR.
        assertEquals(serverError, search.getServiceStatus(9999))
        assertEquals(serverError, search.getTicket(9999))
    }

    @Test
    fun `profiles, modalities and speeds`() = runBlocking {
        val profiles = ProfileConnectorImpl(api, TravelPreferenceMapperImpl(context), app.mapper.UserPreferenceMapper(context))
        // The server returns two alerts. Stop id 1 is known and 99 is not, so the second lookup
        // must give SERVER_ERROR.
        assertEquals(2, data(profiles.getAlerts()).size)
        assertNotNull(data(profiles.getStopDetail(1)))
        assertEquals(serverError, profiles.getStopDetail(99))

        assertTrue(data(ModalityConnectorImpl(api, TravelPreferenceMapperImpl(context)).getModalities(true)).isNotEmpty())
        // The server lists four speed modalities.
        assertEquals(4, data(ModalityInfosConnectorImpl(api, SpeedModalityMapper()).getSpeedModalities()).size)
        val down = offline()
        assertEquals(networkError, ModalityConnectorImpl(down, TravelPreferenceMapperImpl(context)).getModalities())
        assertEquals(networkError, ModalityInfosConnectorImpl(down, SpeedModalityMapper()).getSpeedModalities())
    }

    @Test
    fun `account, cards and account deletion`() = runBlocking {
        // A login paired with the user code the server knows. The cases below keep the login and
        // swap in a wrong code.
        val alice = UserInformation(login = "alice.martin@example.org", userCode = "U1001")
        val users = WebUserConnectorImpl(api, UserMapperImpl())
        assertEquals("Alice", data(users.getUserInformation("alice.martin@example.org")).firstName)
        // An unknown login is refused by the server and maps to SERVER_ERROR.
        assertEquals(serverError, users.getUserInformation("nobody@example.org"))

        val cards = CardTicketConnectorImpl(api, CardMapperImpl(Gson()), tokens)
        assertTrue(data(cards.getCards(alice)).isNotEmpty())
        // A wrong user code for a known login maps to the login error rather than to SERVER_ERROR.
        assertEquals(Result2.Error(ErrorCode.WRONG_PASSWORD_OR_LOGIN_ERROR), cards.getCards(UserInformation(login = "alice.martin@example.org", userCode = "X")))
        // A known serial comes back as the updated card with the same serial number.
        assertEquals("2500000001", data(cards.updateCard(Card(serialNumber = "2500000001"), "VAD", "ConnectedUser")).serialNumber)
        // An unknown serial comes back as Result2.StringError carrying the server's own message,
        // unlike the coded errors elsewhere.
        assertEquals(Result2.StringError("Carte inconnue"), cards.updateCard(Card(serialNumber = "1"), "VAD", "ConnectedUser"))

        val removal = RemoveAccountConnectorImpl(api, tokens)
        // A mismatched user code maps to IMPOSSIBLE_TO_DELETE_ACCOUNT_ERROR, and the matching user
        // to Success(true).
        assertEquals(Result2.Error(ErrorCode.IMPOSSIBLE_TO_DELETE_ACCOUNT_ERROR), removal.isUserEligible(UserInformation(login = "alice.martin@example.org", userCode = "X")))
        assertEquals(Result2.Success(true), removal.isUserEligible(alice))
    }

    @Test
    fun `notifications, push preferences and contact subjects`() = runBlocking {
        val notifications = NotificationsConnectorImpl(api, NotificationMapper(dates))
        assertNotNull(data(notifications.getNotificationClients("push-1")))
        assertNotNull(data(notifications.getGeoAddress(1001.0, "push-1")))
        // Reporting with two empty lists still counts as a success and returns the
        // notification-preference success code.
        assertEquals(SuccessCode.SUCESS_PREFS_NOTIF, data(PushNotificationConnectorImpl(api, RouteListMapper()).reportIssue("push-1", emptyList(), emptyList())))

        val subjects = SubjectTypeConnectorImpl(api, MailSubjectMapper())
        assertNotNull(data(subjects.getMessageSubject()))
        assertNotNull(data(subjects.getDataMailSubject()))

        // One offline factory serves the notification, push and subject connectors alike.
        val down = offline()
        assertEquals(networkError, NotificationsConnectorImpl(down, NotificationMapper(dates)).getNotificationClients("push-1"))
        assertEquals(networkError, PushNotificationConnectorImpl(down, RouteListMapper()).reportIssue("push-1", emptyList(), emptyList()))
        assertEquals(networkError, SubjectTypeConnectorImpl(down, MailSubjectMapper()).getMessageSubject())
    }

    @Test
    fun `contact lists and the contact form`() = runBlocking {
        // Wraps the same preferences file as tokens.
        val users = UserInformationStore(context.getSharedPreferences("appprefs", Context.MODE_PRIVATE), Gson())
        val contact = ContactConnectorImpl(api, tokens, users, FormMapperImpl(tokens))
        // No session token has been saved yet, and the server refuses the call. Saving one at the
        // next step is what lets the same call succeed, so the order of these steps matters.
        assertEquals(serverError, contact.getDisruptions(2))

        tokens.saveToken("session-1")
        assertTrue(data(contact.getDisruptions(2)).isNotEmpty())
        // The posted form must be answered with a request reference that starts with "REQ-".
        assertTrue(data(contact.postForm(JourneySegment(time = "Alice", date = "alice@example.org", duration = "Bonjour"))).startsWith("REQ-"))
        assertEquals(networkError, ContactConnectorImpl(offline(), tokens, users, FormMapperImpl(tokens)).getDisruptions(2))
    }
}
