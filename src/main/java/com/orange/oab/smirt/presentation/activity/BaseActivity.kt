/*
 * Wraps each subclass's content view in the activity_abs_base layout. Its offline banner shows
 * whenever a connectivity broadcast, or a call to setContentReady(true), finds no connected
 * network. Subclasses hear of changes through onNetworkStateChanged only after they call
 * setContentReady(true).
 */
package com.orange.oab.smirt.presentation.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityAbsBaseBinding
import com.orange.oab.smirt.presentation.observer.NetworkObserver

/**
 * Base of the app's activities: the screen's content sits in activity_abs_base, above the
 * offline banner, which shows while the network is down.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * This is set in setContentView(View), and a network update before that throws
     * UninitializedPropertyAccessException. The layout-id overload of setContentView is not
     * overridden here and leaves it unset.
     */
    private lateinit var baseBinding: ActivityAbsBaseBinding
    private var contentReady = false

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateNetworkState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetworkObserver(this, this, networkReceiver)
    }

    override fun setContentView(view: View) {
        baseBinding = ActivityAbsBaseBinding.inflate(layoutInflater)
        baseBinding.contentLayout.addView(view)
        baseBinding.offlineLayout.visibility = View.GONE
        // Closing hides the banner only until the next update, which shows it again while offline.
        baseBinding.closeButton.setOnClickListener { baseBinding.offlineLayout.visibility = View.GONE }
        super.setContentView(baseBinding.root)
    }

    fun requireBinding(): ActivityAbsBaseBinding = baseBinding

    /** Once the content is ready, network changes reach [onNetworkStateChanged]. */
    fun setContentReady(ready: Boolean) {
        contentReady = ready
        if (ready) updateNetworkState()
    }

    @Suppress("DEPRECATION")
    private fun updateNetworkState() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this is null, which counts as offline.
        val isConnected = connectivityManager.activeNetworkInfo?.isConnected == true
        // The banner follows the network even while the content is not ready; only the callback
        // waits.
        baseBinding.offlineLayout.visibility = if (isConnected) View.GONE else View.VISIBLE
        if (contentReady) onNetworkStateChanged(isConnected)
    }

    abstract fun onNetworkStateChanged(isConnected: Boolean)
}
