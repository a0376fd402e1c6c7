/*
 * Drives the app's offline handling under Robolectric. A helper swaps the shadow
 * ConnectivityManager's active network for a Wi-Fi network marked connected or disconnected,
 * broadcasts the connectivity change and settles the main looper. The single test reads the banner
 * views through the activity's binding. It takes the network down and checks the banner, and that
 * a help tap shows the connectivity message while the account screen stays. It then brings the
 * network back and checks that the banner is gone.
 */
package com.orange.oab.smirt.presentation.fragment

import com.orange.oab.smirt.presentation.texts
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.viewmodel.settle
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ConnectivityJobsTest {

    @Suppress("DEPRECATION")
    private fun MainActivity.network(up: Boolean) {
        val state = if (up) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (up) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        // The arguments are detailed state, Wi-Fi type, subtype 0, available, then coarse state;
        // both states follow up, so the network reads as wholly connected or wholly disconnected.
        shadowOf(getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
        // The broadcast comes after the shadow's network is set, so anything reading the active
        // network when it receives the broadcast sees the new state.
        sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle()
    }

    /**
     * On the account tab, the network drops: the offline banner shows and a web page asks for the network
     * instead of opening; when the network is back, the banner goes. The banner's title and settings hint
     * carry text, and its image shows only with it.
     */
    @Test
    fun offlineBannerShowsWhileTheNetworkIsDownAndPagesWaitForIt() {
        val activity = openMenu(4)
        val base = activity.requireBinding()
        val banner = base.offlineLayout

        activity.network(false)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(listOf(base.offlineTitleTextView, base.reglagesTextView).all { it.isShown && it.text.isNotBlank() })
        // The help button would open a web page; offline, the checks below expect the message
        // instead and the account screen still shown.
        activity.findViewById<View>(R.id.helpButton)!!.performClick()
        settle()
        assertTrue(activity.getString(R.string.msg_connectivity_needed) in activity.texts)
        assertTrue(activity.screen is AccountFragment)

        activity.network(true)
        assertEquals(View.GONE, banner.visibility)
        // isShown is false when any ancestor is hidden, so this holds once the banner is GONE.
        assertFalse(base.offlineImageView.isShown)
    }
}
