/*
 * Checks the update offer shown on Home by swapping the Play update-manager factory for a
 * Robolectric shadow that returns a FakeAppUpdateManager set by the test. The shadowed create
 * ignores its context and returns the companion's manager, so Store.manager must be assigned
 * before any activity is built, or the lateinit read throws. The test builds Home, lets it settle
 * and accepts the dialog. It then checks the store intent, builds a second Home and checks that no
 * further dialog was shown.
 */
package com.orange.oab.smirt.presentation.fragment

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.orange.oab.smirt.presentation.activity.HomeActivity
import com.orange.oab.smirt.presentation.backendUrl
import com.orange.oab.smirt.presentation.viewmodel.settle
import com.orange.oab.smirt.presentation.visibleTexts
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * The Config line registers Store as a shadow, so each AppUpdateManagerFactory.create call made
 * during this class reaches Store.create.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UpdateJobTest.Store::class])
class UpdateJobTest {

    /** Stand-in for the Play store link: the app's update manager is Play's own fake one. */
    @Implements(AppUpdateManagerFactory::class)
    class Store {
        /**
         * The manager sits in the companion because the shadowed method is static and cannot reach
         * test instance fields.
         */
        companion object {
            lateinit var manager: FakeAppUpdateManager

            /**
             * JvmStatic makes create a real static method, matching the static factory method
             * being shadowed.
             */
            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = manager
        }
    }

    /** A newer store version is offered when Home opens; "update" opens its store page; the next start does not ask again. */
    @Test
    fun newerStoreVersionIsOfferedOnce() {
        // Read first so backendUrl's initialisation has happened before Home starts.
        backendUrl
        // The fake reports an available update with the given version code.
        Store.manager = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply { setUpdateAvailable(20190) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle()
        // The cast fails if the last dialog shown was not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(home.getString(R.string.title_new_version_available) in visibleTexts(dialog.window!!.decorView))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Accepting must open the market details page for this app's own package.
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)

        Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()
        // getShownDialogs still counts the first Home's dialog, so 1 means the second start showed
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
