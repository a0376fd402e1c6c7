/*
 * Builds the app's preference stores and web connectors over one "appprefs" SharedPreferences, one
 * Gson and one ApiServiceFactory, so view-model tests can wire real objects. The companion sets
 * the transit.backend property when the class is first initialized, before any instance builds its
 * api. The top-level helpers poll by idling the Robolectric main looper and sleeping 20 ms between
 * tries, so work posted to the main thread runs between checks.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import app.api.ApiServiceFactory
import app.mapper.AuthMapperImpl
import app.mapper.CardMapperImpl
import app.mapper.DisruptionMapperImpl
import app.mapper.EquivalentPointMapper
import app.mapper.FormMapperImpl
import app.mapper.MailSubjectMapper
import app.mapper.NetworkMapper
import app.mapper.NotificationMapper
import app.mapper.RouteListMapper
import app.mapper.TimeTableMapper
import app.mapper.TravelSearchMapper
import app.mapper.UserMapperImpl
import app.snackbar.AndroidDateFormatter
import com.google.gson.Gson
import com.orange.oab.smirt.data.repository.impl.AuthPreferences
import com.orange.oab.smirt.data.repository.impl.CardPrefsRepository
import com.orange.oab.smirt.data.repository.impl.FavoriteStopRepository
import com.orange.oab.smirt.data.repository.impl.FavoritesLocalDataSource
import com.orange.oab.smirt.data.repository.impl.FirebaseTokenLocalDataSource
import com.orange.oab.smirt.data.repository.impl.MetadataRepository
import com.orange.oab.smirt.data.repository.impl.NetworkPreferences
import com.orange.oab.smirt.data.repository.impl.SsoPreferencesStore
import com.orange.oab.smirt.data.repository.impl.UserInformationStore
import com.orange.oab.smirt.data.ws.impl.AuthConnectorImpl
import com.orange.oab.smirt.data.ws.impl.CardTicketConnectorImpl
import com.orange.oab.smirt.data.ws.impl.ContactConnectorImpl
import com.orange.oab.smirt.data.ws.impl.DisruptionConnectorImpl
import com.orange.oab.smirt.data.ws.impl.MobilityPointsEquivalentConnectorImpl
import com.orange.oab.smirt.data.ws.impl.NotificationsConnectorImpl
import com.orange.oab.smirt.data.ws.impl.PushNotificationConnectorImpl
import com.orange.oab.smirt.data.ws.impl.SearchItineraryConnectorImpl
import com.orange.oab.smirt.data.ws.impl.SubjectTypeConnectorImpl
import com.orange.oab.smirt.data.ws.impl.TimeTableConnectorImpl
import com.orange.oab.smirt.data.ws.impl.UserAuthenticationConnectorImpl
import com.orange.oab.smirt.data.ws.impl.WebUserConnectorImpl
import coroutines.CoroutineContextProvider
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's own storage and web-service classes, built as the Koin module builds them, on the
 * stand-in back end.
 */
class ViewModelWiring {
    /**
     * The Robolectric application serves as the context for preferences, resources and the api
     * factory.
     */
    val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every store below is built on this one preferences object, so a value written through one
     * store lands in the same file the others use.
     */
    val preferences = context.getSharedPreferences("appprefs", Context.MODE_PRIVATE)
    val gson = Gson()
    /**
     * Handed to each view model as its coroutine contexts.
     */
    val contexts = CoroutineContextProvider.DefaultCoroutineContextProvider()

    val tokens = AuthPreferences(preferences)
    val users = UserInformationStore(preferences, gson)
    val cards = CardPrefsRepository(preferences, gson)
    val web = SsoPreferencesStore(preferences)
    val favorites = FavoritesLocalDataSource(preferences, gson)
    /**
     * TokenValidityViewModelTest passes this as the view model's push-preference argument.
     */
    val pushPreferences = FavoriteStopRepository(preferences, gson)
    val firebase = FirebaseTokenLocalDataSource(preferences)
    val networks = NetworkPreferences(preferences, gson)
    /**
     * One FormMapperImpl is shared by metadata and contact.
     */
    val subjectMapper = FormMapperImpl(tokens)
    val metadata = MetadataRepository(subjectMapper, preferences, gson)

    /**
     * Built with the same AuthPreferences the tests write tokens into.
     */
    val api = ApiServiceFactory(tokens, context)
    val auth = AuthConnectorImpl(api, tokens)
    val session = UserAuthenticationConnectorImpl(api, AuthMapperImpl(gson))
    val webUsers = WebUserConnectorImpl(api, UserMapperImpl())
    val push = PushNotificationConnectorImpl(api, RouteListMapper())
    val equivalentPoints = MobilityPointsEquivalentConnectorImpl(api, EquivalentPointMapper())
    val tickets = SearchItineraryConnectorImpl(api, TravelSearchMapper(context.resources))
    val timeTables = TimeTableConnectorImpl(api, TimeTableMapper())
    val disruptions = DisruptionConnectorImpl(api, DisruptionMapperImpl(), AndroidDateFormatter(context))
    val subjects = SubjectTypeConnectorImpl(api, MailSubjectMapper())
    val notifications = NotificationsConnectorImpl(api, NotificationMapper(AndroidDateFormatter(context)))
    val networkMapper = NetworkMapper()
    val contact = ContactConnectorImpl(api, tokens, users, subjectMapper)
    val cardTickets = CardTicketConnectorImpl(api, CardMapperImpl(gson), tokens)

    companion object {
        // The companion instance is created when ViewModelWiring is first initialized, which runs
        // before any instance's property initializers. The property is therefore set before api or
        // any connector is built, and StubBackend.start() runs once per class initialization.
        init {
            System.setProperty("transit.backend", backend.StubBackend.start())
        }
    }
}

/**
 * Runs the main looper until the LiveData holds a value that [accept] takes, or fails after
 * [timeoutMs].
 */
fun <T> LiveData<T>.await(timeoutMs: Long = 10_000, accept: (T) -> Boolean = { true }): T {
    // The deadline is measured in wall-clock time, so it covers both looper work and background
    // threads.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // idle runs the tasks queued on the main looper, including values that LiveData.postValue
        // hands to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        // A null value or one that accept rejects keeps the loop going. With the default accept,
        // the first non-null value is returned.
        value?.let { if (accept(it)) return it }
        Thread.sleep(20)
    }
    // Puts the last value seen into the failure message. The throw after fail gives the function
    // its T result, since fail is seen as returning Unit.
    fail("no value after $timeoutMs ms (last: $value)")
    throw AssertionError()
}

/**
 * Runs the main looper until [done] holds, or fails after [timeoutMs].
 */
fun awaitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    // Same loop as await, testing a condition instead of a LiveData value.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("condition not met after $timeoutMs ms")
}

/**
 * Runs the main looper for [ms], for checks that nothing arrives.
 */
fun settle(ms: Long = 500) {
    // Never fails and returns nothing; the caller checks afterwards that no value arrived during
    // the window.
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
