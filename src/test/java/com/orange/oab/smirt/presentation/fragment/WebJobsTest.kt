package com.orange.oab.smirt.presentation.fragment

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.texts
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.TokenRepository
import java.util.Calendar

/** Logs in from the account tab as a user does, and waits for the connected account screen. */
fun logIn(login: String, password: String): MainActivity {
    val activity = openMenu(4)
    activity.findViewById<View>(R.id.coButton)!!.performClick()
    settle()
    activity.findViewById<EditText>(R.id.loginEditText)!!.setText(login)
    activity.findViewById<EditText>(R.id.passEditText)!!.setText(password)
    activity.findViewById<View>(R.id.coButton)!!.performClick()
    awaitUntil { activity.screen is ConnectedAccountFragment }
    settle()
    return activity
}

/** The session was opened 31 days ago, past its 30-day validity. */
fun expireSession() {
    val tokens = KoinJavaComponent.get<TokenRepository>(TokenRepository::class.java)
    tokens.saveTokenTimestamp(Calendar.getInstance().timeInMillis - 31L * 24 * 3600 * 1000)
}


@RunWith(RobolectricTestRunner::class)
class WebJobsTest {
    private val tokens get() = KoinJavaComponent.get<TokenRepository>(TokenRepository::class.java)

    private fun MainActivity.page() = shadowOf(findViewById<WebView>(R.id.web_view))

    private fun MainActivity.tapTab(index: Int) {
        findViewById<AHBottomNavigation>(R.id.bottomNavigation)!!.setCurrentItem(index)
        settle()
    }

    /** A logged-in user's shop tab opens the shop page with the session token as a request parameter. */
    @Test
    fun shopTabOpensTheShopWithTheSessionToken() {
        val activity = logIn("alice.martin@example.org", "Tram-2024")
        activity.tapTab(3)

        assertTrue(activity.screen is WebViewFragment)
        assertEquals("https://www.transitapp.example/fr/sso/e-boutique/achat-titre", activity.page().lastLoadedUrl)
        assertNotNull(tokens.getToken())
        assertEquals(mapOf("token" to tokens.getToken()), activity.page().lastAdditionalHttpHeaders)
    }

    /** Connected by card number alone (no session token), the shop tab sends the card's number instead. */
    @Test
    fun shopTabOfACardConnectionSendsTheCardNumber() {
        val activity = openMenu(4)
        activity.findViewById<View>(R.id.coButton)!!.performClick()
        settle()
        activity.findViewById<EditText>(R.id.card_connection_editText)!!.setText("2500000001")
        activity.findViewById<View>(R.id.cardCoButton)!!.performClick()
        awaitUntil { activity.screen is ConnectedAccountFragment }
        activity.tapTab(3)

        assertEquals("https://www.transitapp.example/fr/sso/e-boutique/achat-titre", activity.page().lastLoadedUrl)
        assertEquals("2500000001", activity.page().lastAdditionalHttpHeaders["mediaserialnumber"])
        assertNull(activity.page().lastAdditionalHttpHeaders["token"])
    }

    /** An expired session shows error_invalid_token, and the shop page still opens, without a token. */
    @Test
    fun expiredSessionShowsTheInvalidTokenErrorAndTheShopStillOpens() {
        val activity = logIn("alice.martin@example.org", "Tram-2024")
        expireSession()
        activity.tapTab(3)

        assertTrue(activity.getString(R.string.error_invalid_token) in activity.texts)
        assertEquals("https://www.transitapp.example/fr/sso/e-boutique/achat-titre", activity.page().lastLoadedUrl)
        assertNull(activity.page().lastAdditionalHttpHeaders["token"])
    }

    /** Home's news button (menu 5) opens the news page, and the account menu's help opens the FAQ. */
    @Test
    fun newsAndAccountMenuPagesOpenTheirUrls() {
        val news = openMenu(5)
        assertEquals("https://www.transitapp.example/fr/actualites", news.page().lastLoadedUrl)

        val account = openMenu(4)
        account.findViewById<View>(R.id.helpButton)!!.performClick()
        settle()
        assertEquals("https://www.transit-info.example/fr/faq", account.page().lastLoadedUrl)
    }

    /** A link to a page on the page's host is loaded by the app, once: the client reports it handled. */
    @Test
    fun linkOnThePageHostIsLoadedByTheAppOnly() {
        val news = openMenu(5)
        val next = "https://www.transitapp.example/fr/actualites/page-2"
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(next)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(news.page().webViewClient.shouldOverrideUrlLoading(news.findViewById(R.id.web_view)!!, request))
        assertEquals(next, news.page().lastLoadedUrl)
    }

    /** "My account" with an expired session shows error_invalid_token and opens no page. */
    @Test
    fun myAccountPageWithAnExpiredSessionShowsTheInvalidTokenError() {
        val activity = logIn("alice.martin@example.org", "Tram-2024")
        expireSession()
        activity.findViewById<View>(R.id.myAccountLabelButton)!!.performClick()
        settle()

        assertTrue(activity.getString(R.string.error_invalid_token) in activity.texts)
        assertTrue(activity.screen is ConnectedAccountFragment)
    }
}
