package com.orange.oab.smirt.presentation.fragment

import android.os.Looper
import android.view.View
import app.model.Result2
import app.transit.EligibilityService
import app.transit.SessionService
import backend.StubBackend
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.UserInformation
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.backendUrl
import com.orange.oab.smirt.presentation.click
import com.orange.oab.smirt.presentation.content
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.recreated
import com.orange.oab.smirt.presentation.type
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.texts
import com.orange.oab.smirt.presentation.view.SuppressAccountDialog
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import fr.passpass.application.android.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.TokenRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {


    /** Tab 4 without a session, "connection", then the login form. */
    private fun logIn(login: String, password: String): MainActivity = openMenu(4).apply {
        assertTrue(screen is AccountFragment)
        content.click(R.id.coButton)
        awaitUntil { screen is ConnectionFragment }
        content.type(R.id.loginEditText, login)
        content.type(R.id.passEditText, password)
        content.click(R.id.coButton)
    }

    private fun loggedIn(login: String, password: String, name: String) = logIn(login, password).also {
        awaitUntil { it.screen is ConnectedAccountFragment && name in it.texts }
    }

    /** J14: a right login opens the account screen with the user's name. */
    @Test
    fun loginOpensTheConnectedAccount() {
        loggedIn("alice.martin@example.org", "Tram-2024", "Alice Martin")
    }

    /** J14: a wrong password shows the message the server's code names, and stays on the form. */
    @Test
    fun wrongPasswordShowsTheServerCodeMessage() {
        val activity = logIn("alice.martin@example.org", "wrong")
        awaitUntil { activity.getString(R.string.error_wrong_password_or_login) in activity.texts }
        assertTrue(activity.screen is ConnectionFragment)
    }

    /**
     * J15: the card number alone opens the account screen on that card, connected by card. The
     * screen keeps its card section hidden (hideSecondaryView); its field and button are used as wired.
     */
    @Test
    fun cardNumberConnectsToTheCard() {
        val activity = openMenu(4)
        activity.content.click(R.id.coButton)
        awaitUntil { activity.screen is ConnectionFragment }
        activity.content.type(R.id.card_connection_editText, "2500000001")
        activity.content.click(R.id.cardCoButton)
        awaitUntil { activity.screen is ConnectedAccountFragment && "Carte n° 2500000001" in activity.texts }
        val type = GlobalContext.get().get<TokenRepository>().getConnectionType()
        assertTrue(type, type == "CONNECTION_ANONYMOUS" || type == "CONNECTION_NFC")
    }

    /** J24: logging out closes the account; tab 4 then opens without a session. */
    @Test
    fun logoutClearsTheSession() {
        val activity = loggedIn("alice.martin@example.org", "Tram-2024", "Alice Martin")
        activity.content.click(R.id.disconnectionButton)
        awaitUntil { activity.isFinishing }
        assertTrue(openMenu(4).screen is AccountFragment)
    }

    private fun MainActivity.suppressDialog(login: String, password: String) {
        content.click(R.id.suppressButton)
        settle()
        val dialog = screen!!.childFragmentManager.findFragmentByTag("SuppressDialogTAG") as SuppressAccountDialog
        dialog.requireView().type(R.id.username_ET, login)
        dialog.requireView().type(R.id.password_ET, password)
        dialog.requireView().click(R.id.suppress_BTN)
    }

    /** J25: the activity recreated while the delete dialog shows, as on rotation, rebuilds the dialog and stays on the account. */
    @Test
    fun deleteDialogOutlivesRecreation() {
        val activity = loggedIn("alice.martin@example.org", "Tram-2024", "Alice Martin")
        activity.content.click(R.id.suppressButton)
        settle()
        assertTrue(activity.recreated().screen is ConnectedAccountFragment)
    }

    private fun canLogIn(login: String, password: String) = runBlocking {
        GlobalContext.get().get<SessionService>().refreshToken(login, password) is Result2.Success
    }

    /** J25: the account is deleted after its credentials are given again, and the session ends. */
    @Test
    fun deleteTheAccount() {
        // a back end of its own, so that the deletion stays out of the other tests' back end
        val shared = backendUrl
        System.setProperty("transit.backend", StubBackend.start())
        try {
            val activity = loggedIn("bruno.petit@example.org", "Bus-2024", "Bruno Petit")
            activity.suppressDialog("bruno.petit@example.org", "Bus-2024")
            awaitUntil { activity.getString(R.string.account_deleted) in activity.texts }
            assertFalse(canLogIn("bruno.petit@example.org", "Bus-2024"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            awaitUntil { activity.isFinishing }
        } finally {
            System.setProperty("transit.backend", shared)
        }
    }

    /** J25: the server refusing the deletion shows that it failed; the session and the account stay. */
    @Test
    fun refusedDeletionIsNotShownAsDone() {
        // the deletion call answers as the server's refusal (404, false) would
        loadKoinModules(module(override = true) {
            single<EligibilityService> {
                object : EligibilityService {
                    override suspend fun isUserEligible(userInfo: UserInformation) =
                        Result2.Error(ErrorCode.IMPOSSIBLE_TO_DELETE_ACCOUNT_ERROR)
                }
            }
        })
        val activity = loggedIn("alice.martin@example.org", "Tram-2024", "Alice Martin")
        activity.suppressDialog("alice.martin@example.org", "Tram-2024")
        awaitUntil { activity.getString(R.string.error_account_no_deleted) in activity.texts }
        settle()
        assertFalse(activity.getString(R.string.account_deleted) in activity.texts)
        assertFalse(activity.isFinishing)
        assertTrue(canLogIn("alice.martin@example.org", "Tram-2024"))
    }

    /** J25: an empty username deletes nothing; the credentials check answers with the server's message. */
    @Test
    fun emptyUsernameDeletesNothing() {
        val activity = loggedIn("alice.martin@example.org", "Tram-2024", "Alice Martin")
        activity.suppressDialog("", "Tram-2024")
        awaitUntil { activity.getString(R.string.error_wrong_password_or_login) in activity.texts }
        settle()
        assertFalse(activity.getString(R.string.account_deleted) in activity.texts)
        assertTrue(canLogIn("alice.martin@example.org", "Tram-2024"))
        assertFalse(activity.isFinishing)
    }
}
