/*
 * Checks AuthPreferences, the token store kept in the appprefs shared preferences. It covers the
 * token time read under its aliases and then cleared, and the access mode chosen from the
 * connection type. It also covers the user token taking precedence over the anonymous one, and
 * entries of the wrong type being removed and read as missing.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthPreferencesTest {

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("appprefs", Context.MODE_PRIVATE)
    private val repository = AuthPreferences(preferences)

    @Test
    fun `the token time is read under every name until it is cleared`() {
        // A missing timestamp reads as 0, not null; null appears only for a stored value of the
        // wrong type, as the last test shows.
        assertEquals(0L, repository.lastTokenTime)

        repository.saveTokenTimestamp(1_700_000_000_000L)
        assertEquals(1_700_000_000_000L, repository.lastTokenTime)
        assertEquals(1_700_000_000_000L, repository.getLastConnectionTime())

        // After clearing, the time reads as 0 again, the same as when it was never saved.
        repository.clearTokenCache()
        assertEquals(0L, repository.getTokenTimestamp())
    }

    @Test
    fun `only a card read by NFC connects as a medium`() {
        // Only CONNECTION_NFC gives ConnectedMedia; CONNECTION_ANONYMOUS and a null connection
        // type both give ConnectedUser.
        repository.setConnectionType("CONNECTION_NFC")
        assertEquals("ConnectedMedia", repository.getCmptKey())

        repository.setConnectionType("CONNECTION_ANONYMOUS")
        assertEquals("ConnectedUser", repository.getCmptKey())

        repository.setConnectionType(null)
        assertNull(repository.getConnectionType())
        assertEquals("ConnectedUser", repository.getCmptKey())
    }

    @Test
    fun `the user token wins over the anonymous one while the user is connected`() {
        // With only an anonymous token, isConnected is false and getSessionId falls back to that
        // token.
        repository.saveAuthToken("anonymous")
        assertFalse(repository.isConnected())
        assertEquals("anonymous", repository.getSessionId())

        repository.saveToken("user")
        assertTrue(repository.isConnected())
        assertEquals("user", repository.getSessionId())

        // The anonymous token was kept beside the user token, so clearing the session token makes
        // it the session id again.
        repository.clearSessionToken()
        assertEquals("anonymous", repository.getSessionId())
    }

    @Test
    fun `a value of another type is dropped and reads as missing`() {
        // commit writes synchronously, so the Int under a String key and the String under a Long
        // key are in place before the reads.
        preferences.edit().putInt("CONNECTION_TYPE_KEY", 3).putString("TOKEN_DURATION_KEY", "x").commit()

        assertNull(repository.getConnectionType())
        assertNull(repository.lastTokenTime)
        // Reading a value of the wrong type also removes its key from the preferences.
        assertFalse(preferences.contains("CONNECTION_TYPE_KEY"))
        assertFalse(preferences.contains("TOKEN_DURATION_KEY"))
    }
}
