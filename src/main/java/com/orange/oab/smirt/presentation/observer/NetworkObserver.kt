/*
 * Registers the given broadcast receiver for connectivity-change broadcasts only while the
 * lifecycle owner is resumed, and unregisters it on pause. The constructor builds the intent
 * filter and then attaches itself to the owner's lifecycle, so the receiver follows the owner with
 * no further calls.
 */
package com.orange.oab.smirt.presentation.observer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class NetworkObserver(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val receiver: BroadcastReceiver
) : LifecycleObserver {

    private val filter: IntentFilter

    init {
        filter = IntentFilter().also {
            @Suppress("DEPRECATION")
            it.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        // Done last, after the filter exists; if the owner is already resumed, the lifecycle
        // replays ON_RESUME at once.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun connectObserver() {
        context.registerReceiver(receiver, filter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun disconnectListener() {
        // Pairs with the register in connectObserver; unregistering a receiver that is not
        // registered throws.
        context.unregisterReceiver(receiver)
    }
}
