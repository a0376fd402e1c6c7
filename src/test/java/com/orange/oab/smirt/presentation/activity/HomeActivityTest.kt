/*
 * Starts HomeActivity with the StubBackend server and clicks each of eight Home buttons. For each
 * click it takes the intent Robolectric recorded as started and checks that it targets
 * MainActivity. It then launches MainActivity from that intent and records the simple class name
 * of the fragment in its container. One assertion compares the whole map, so every wrong button
 * shows at once.
 */
package com.orange.oab.smirt.presentation.activity

import android.os.Looper
import backend.StubBackend
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /** The app starts on Home, and each Home button opens MainActivity on the screen of its menu. */
    @Test
    fun eachHomeButtonOpensMainActivityOnItsMenu() {
        System.setProperty("transit.backend", StubBackend.start())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val screens = mutableMapOf<String, String?>()
        for ((name, button) in listOf(
            "aroundMe" to R.id.aroundMeButton, "itinerary" to R.id.itineraryButton,
            "notification" to R.id.notificationButton, "schedule" to R.id.scheduleButton,
            "shop" to R.id.shopButton, "myAccount" to R.id.myAccountButton,
            "contact" to R.id.contactButton, "news" to R.id.newsButton
        )) {
            home.findViewById<android.view.View>(button)!!.performClick()
            // nextStartedActivity removes the intent from Robolectric's queue, so each pass sees
            // only its own button's intent.
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(MainActivity::class.java.name, intent.component?.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // The main looper is idled so that the fragment transaction has run before the
            // container is read.
            shadowOf(Looper.getMainLooper()).idle()
            screens[name] = main.supportFragmentManager.findFragmentById(R.id.container)?.javaClass?.simpleName
        }
        assertEquals(mapOf(
            "aroundMe" to "SmirtMapFragment", "itinerary" to "SmirtMapFragment",
            "notification" to "NotificationsTabFragment", "schedule" to "LineStopScheduleFragment",
            "shop" to "WebViewFragment", "myAccount" to "AccountFragment",
            "contact" to "ContactFragment", "news" to "WebViewFragment"
        ), screens)
    }
}
