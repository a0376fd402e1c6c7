/*
 * Checks that BaseActivity follows connectivity broadcasts. A subclass records every state passed
 * to onNetworkStateChanged. The test swaps the shadowed ConnectivityManager's active network,
 * sends CONNECTIVITY_ACTION and runs the main looper, so the receiver has acted before each
 * assertion.
 */
package com.orange.oab.smirt.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /**
     * The smallest screen BaseActivity accepts: a content view, then setContentReady(true). It
     * keeps the list of connectivity states it is told of, in order.
     */
    class ScreenActivity : BaseActivity() {
        val states = mutableListOf<Boolean>()
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(TextView(this))
            setContentReady(true)
        }
        override fun onNetworkStateChanged(isConnected: Boolean) {
            states += isConnected
        }
    }

    /** The offline banner shows while the network is down, and the screen hears of each change. */
    @Suppress("DEPRECATION")
    @Test
    fun offlineBannerFollowsTheNetwork() {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // requireBinding gives the base layout, whose offlineLayout is the banner checked below.
        val banner = activity.requireBinding().offlineLayout

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // banner is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, banner.visibility)

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, banner.visibility)
        // There are three states for two broadcasts. The first true was reported during setup, on
        // the default connected network, before either broadcast was sent.
        assertEquals(listOf(true, false, true), activity.states)
    }
}
