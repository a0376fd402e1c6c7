/*
 * Exercises TokenValidityViewModel's token checks on real stores from ViewModelWiring. signIn
 * stores a connection type, a token stamped at t0, a user and a card. The tests then call the
 * per-type checks with an explicit time, or checkTokenValidity with the stored type and the
 * current clock. Afterwards they look at what an expired result leaves in the stores.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.webkit.CookieManager
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenValidityViewModelTest {

    private val w = ViewModelWiring()
    private val viewModel = TokenValidityViewModel(
        w.tokens, w.cards, w.users, w.web, CookieManager.getInstance(), w.session, w.contexts,
        w.auth, w.push, w.firebase, w.pushPreferences
    )
    /**
     * A fixed epoch time in milliseconds, so every limit below is an exact offset from it.
     */
    private val t0 = 1_700_000_000_000L

    private fun signIn(connectionType: String) {
        w.tokens.setConnectionType(connectionType)
        w.tokens.saveToken("session-token")
        w.tokens.saveTokenTimestamp(t0)
        w.users.saveUserInformation(UserInformation(login = "alice.martin@example.org"))
        w.cards.addCard(Card("2500000001"))
    }

    @Test
    fun `each connection type keeps its token for its own time`() {
        signIn("CONNECTION_ANONYMOUS")
        // Each time sits one millisecond inside a limit: 1_799_999 is 30 min − 1 ms, 899_999 is 15
        // min − 1 ms, and 2_591_999_999 is 30 days − 1 ms.
        assertEquals(true, viewModel.isAnonymousTokenValid(t0 + 1_799_999))
        assertEquals(true, viewModel.isNfcTokenValid(t0 + 899_999))
        assertEquals(true, viewModel.isSessionTokenValid(t0 + 2_591_999_999))

        // checkTokenValidity picks the rule of the stored connection type
        w.tokens.saveTokenTimestamp(System.currentTimeMillis() - 20 * 60 * 1000)
        w.tokens.setConnectionType("CONNECTION_USER")
        assertEquals(true, viewModel.checkTokenValidity())
        w.tokens.setConnectionType("CONNECTION_ANONYMOUS")
        assertEquals(true, viewModel.checkTokenValidity())
        w.tokens.setConnectionType("CONNECTION_OTHER")
        // A connection type with no rule gives null rather than false.
        assertNull(viewModel.checkTokenValidity())
        w.tokens.setConnectionType("CONNECTION_NFC")
        // The only expiry in this sequence, so it is placed last. The later null check relies on
        // the clearing it causes.
        assertEquals(false, viewModel.checkTokenValidity())

        // the expired token was cleared, so there is nothing left to check
        assertNull(viewModel.isAnonymousTokenValid())
    }

    @Test
    fun `an expired token clears the session, a valid one keeps it`() {
        signIn("CONNECTION_NFC")
        assertEquals(true, viewModel.isNfcTokenValid(t0 + 60_000))
        assertNotNull(w.users.getUserInformation())
        assertNotNull(w.cards.getCards())

        // Exactly 900_000 ms after t0 already counts as expired, so the limit is exclusive.
        assertEquals(false, viewModel.isNfcTokenValid(t0 + 900_000))
        assertNull(w.users.getUserInformation())
        assertNull(w.cards.getCards())
        assertNull(w.tokens.getConnectionType())
        assertFalse(w.tokens.isConnected())

        signIn("CONNECTION_ANONYMOUS")
        // Likewise, exactly 1_800_000 ms ends an anonymous token and clears the stored user and
        // cards.
        assertEquals(false, viewModel.isAnonymousTokenValid(t0 + 1_800_000))
        assertNull(w.users.getUserInformation())
        assertNull(w.cards.getCards())
    }
}
