/*
 * Checks, against a stub back end, how calls made through ApiServiceFactory handle tokens. A call
 * refused without a token fetches an anonymous token, stores it and is sent again. A session token
 * that has reached twenty minutes is renewed by PKCE before the call is resent. Both tests share
 * the AuthPreferences kept in the appprefs shared preferences, which the factory is given to read
 * and write.
 */
package app.api

import android.content.Context
import backend.StubBackend
import com.orange.oab.smirt.data.repository.impl.AuthPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiServiceFactoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val tokens = AuthPreferences(context.getSharedPreferences("appprefs", Context.MODE_PRIVATE))
    private lateinit var api: ApiServiceFactory

    @Before
    fun startBackend() {
        // The stub is started and its address put under transit.backend before the factory is
        // built.
        System.setProperty("transit.backend", StubBackend.start())
        api = ApiServiceFactory(tokens, context)
    }

    @Test
    fun `a call refused without a token gets an anonymous token, keeps it and is sent again`() {
        assertNull(tokens.getAuthToken())

        assertTrue(api.networkApi.getNetworkList(0).execute().isSuccessful)
        val anonymous = tokens.getAuthToken()
        assertNotNull(anonymous)

        val again = api.networkApi.getNetworkList(0).execute()
        // The anonymous token goes into the Cookie header with a trailing semicolon, unlike the
        // renewed session token in the next test.
        assertEquals("XAuthToken=$anonymous;", again.raw().request.header("Cookie"))
        assertEquals(anonymous, tokens.getAuthToken())
    }

    @Test
    fun `a session token 20 minutes old is renewed by PKCE and the call sent again with the new token`() {
        api.networkApi.getNetworkList(0).execute()
        // At 19 minutes nothing is renewed and getToken stays null, so 20 minutes is where renewal
        // starts.
        tokens.saveTokenTimestamp(System.currentTimeMillis() - 19 * 60_000)
        api.networkApi.getNetworkList(0).execute()
        assertNull(tokens.getToken())

        tokens.saveTokenTimestamp(System.currentTimeMillis() - 20 * 60_000)
        val response = api.networkApi.getNetworkList(0).execute()

        val renewed = tokens.getToken()
        assertNotNull(renewed)
        assertTrue(response.isSuccessful)
        assertEquals("XAuthToken=$renewed", response.raw().request.header("Cookie"))
        // Renewal stores a fresh timestamp, less than a minute before this check.
        assertTrue(System.currentTimeMillis() - tokens.getTokenTimestamp()!! < 60_000)
    }
}
