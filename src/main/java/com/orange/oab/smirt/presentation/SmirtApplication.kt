/*
 * Starts the Koin dependency container when the process starts and then runs AppInitializer. On
 * Android O and later it also creates a notification channel group and three notification
 * channels. Koin has to be running before notificationHelper is first read, because its lazy
 * inject resolves from the started container; onCreate keeps that order.
 */
package com.orange.oab.smirt.presentation

import android.app.Application
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.orange.oab.smirt.internal.builder.impl.KoinModuleBuilderImpl
import com.orange.oab.smirt.notification.NotificationDelegate
import di.AppKoinModuleBuilder
import fr.passpass.application.android.R
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import startup.AppInitializer

class SmirtApplication : Application() {

    companion object

    /**
     * Lazy: nothing is resolved here, only on first access inside onCreate, after startKoin has
     * run.
     */
    private val notificationHelper: NotificationDelegate by inject()
    private val koinModuleBuilder: AppKoinModuleBuilder = KoinModuleBuilderImpl()

    override fun onCreate() {
        super.onCreate()

        // Logs only at ERROR level, binds this Application as the Android context, loads Koin
        // properties from the app's assets and registers the modules built by koinModuleBuilder.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@SmirtApplication)
            androidFileProperties()
            modules(koinModuleBuilder
                    .build())
        }
        AppInitializer.init_(this)

        // Channel groups and channels only exist from API 26; on older devices this block is
        // skipped and nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            val groupId = "PASS_PASS"
            notificationManager
                .createNotificationChannelGroup(
                    NotificationChannelGroup(
                        groupId,
                        "PASS PASS NOTIFICATIONS"
                    )
                )

            // Channel ids are fixed strings, while the visible names come from string resources,
            // so they follow the device language.
            notificationHelper.createChannel(
                "PERTURBATIONS",
                applicationContext.getString(R.string.channel_network_disruptions),
                notificationManager
            )

            notificationHelper.createChannel(
                "FIN_DE_VALIDITE_CONTRAT",
                applicationContext.getString(R.string.channel_end_of_validity_contracts),
                notificationManager
            )

            notificationHelper.createChannel(
                "FIN_DE_VALIDITE_CARTE",
                applicationContext.getString(R.string.channel_end_of_validity_tickets),
                notificationManager
            )
        }
    }
}
