/*
 * Exercises the two pages of MainActivity's notifications tab under Robolectric: the inbox with
 * its unread and read lists and the bottom bar's badge, and the disruptions list with its network
 * and line filters. page moves the ViewPager and returns the root of the child fragment for that
 * page, frames runs the main looper for 200 ms so the lists bind, rows counts a list's items, and
 * badge keeps only the digit texts on the bottom bar. The inbox test depends on its order: the
 * push token is stored before the first launch, and the second launch, made through the
 * notification intent, sees what the first one showed as read.
 */
package com.orange.oab.smirt.presentation.fragment

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.open
import com.orange.oab.smirt.presentation.openMenu
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.startApp
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import com.orange.oab.smirt.presentation.visibleTexts
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J12 and J13: the two pages of tab 1, the notification inbox and the disruptions. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    /**
     * Casting `screen` throws unless the notifications tab is shown. Index 0 returns the
     * NotificationsFragment; any other index returns the DisruptionFragment.
     */
    private fun MainActivity.page(index: Int): View {
        val tabs = screen as NotificationsTabFragment
        tabs.requireView().findViewById<ViewPager>(R.id.notifViewPager)!!.currentItem = index
        // Lets the pager create and attach the page's fragment before it is looked up.
        settle(100)
        return tabs.childFragmentManager.fragments.first {
            if (index == 0) it is NotificationsFragment else it is DisruptionFragment
        }.requireView()
    }

    /** Lets the frames run, which lay out and bind the lists. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Gives -1 when the list has no adapter yet, so that case never matches an expected count of
     * 0.
     */
    private fun View.rows(id: Int) = findViewById<RecyclerView>(id)!!.adapter?.itemCount ?: -1

    /** The badge of tab 1: the number texts shown on the bottom bar. */
    private fun MainActivity.badge() = visibleTexts(findViewById<View>(R.id.bottomNavigation)!!).filter { it.all(Char::isDigit) }

    /**
     * The h1000dp qualifier runs this test on a 1000dp-high screen instead of the default height.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    fun theInboxShowsUnreadAndReadNotificationsTheBadgeCountsAndShownOnesBecomeRead() {
        // the device's push token names it to the notification service
        val app = RuntimeEnvironment.getApplication()
        // Written to the default shared preferences file (package name plus "_preferences");
        // commit writes synchronously, so the token is in place before the activity starts.
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("KEY_FIREBASE_TOKEN", "device-j13").commit()

        val first = openMenu(1)
        val inbox = first.page(0)
        // Two unread notifications and one read one are expected, and the badge then shows the
        // unread count, "2".
        awaitUntil { inbox.rows(R.id.unreadNotifsRecycler) == 2 && inbox.rows(R.id.readNotifsRecycler) == 1 }
        awaitUntil { first.badge() == listOf("2") }
        frames()
        assertTrue(visibleTexts(inbox).toString(), visibleTexts(inbox).contains("Arrêt Place du Marché non desservi"))
        // Gives the notifications the first launch showed time to be marked read before the second
        // launch.
        settle(1000)

        // a tap on a system notification opens the inbox again: what was shown is now read
        val second = openMenu(0) { putExtra("PENDING_INTENT", "NOTIFICATION_INTENT") }
        assertTrue(second.screen is NotificationsTabFragment)
        val again = second.page(0)
        // All three notifications are now read, so the unread list is empty, its empty view is
        // visible, and the badge shows no number.
        awaitUntil { again.rows(R.id.unreadNotifsRecycler) == 0 && again.rows(R.id.readNotifsRecycler) == 3 }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.unread_notif_empty)!!.visibility)
        assertEquals(emptyList<String>(), second.badge())

        // the user moves on to the schedules; back in the app, the schedules are still shown
        second.selectTab(2)
        settle()
        // Pausing and resuming the activity stands in for leaving the app and coming back.
        InstrumentationRegistry.getInstrumentation().apply { callActivityOnPause(second); callActivityOnResume(second) }
        settle()
        assertTrue(second.screen is LineStopScheduleFragment)
    }

    @Test
    fun theDisruptionsOfTodayAreListedAndALineKeepsOnlyItsOwn() {
        // from a new install's start: the filter lists the network that the start loaded
        val activity = startApp().open(R.id.notificationButton)
        val page = activity.page(1)
        val search = page.findViewById<View>(com.facebook.stetho.R.id.search_button)!!
        val list = page.findViewById<RecyclerView>(R.id.disruption_recycler_view)!!

        search.performClick()
        // At least three of today's disruptions are expected; the one announced for another day
        // must be absent.
        awaitUntil { (list.adapter?.itemCount ?: 0) >= 3 }
        frames()
        val all = visibleTexts(list)
        assertTrue(all.toString(), all.containsAll(listOf("Arrêt Place du Marché non desservi", "Fréquence réduite sur T1", "Match ce soir")))
        assertTrue(all.toString(), "Grève annoncée" !in all)

        val networks = page.findViewById<android.widget.Spinner>(R.id.network_spinner)!!
        // Choosing the second network fills the line spinner asynchronously, hence the wait for
        // more than one line.
        networks.setSelection(1)
        val lines = page.findViewById<android.widget.Spinner>(R.id.line_spinner)!!
        awaitUntil { lines.count > 1 }
        // Selects the first line whose title contains "L2"; if there is none, first throws
        // NoSuchElementException.
        lines.setSelection((0 until lines.count).first { (lines.adapter.getItem(it) as app.model.SpinnerInformation<*>).title.contains("L2") })
        settle(200)
        search.performClick()
        // Filtered by that line, exactly one disruption remains.
        awaitUntil { list.adapter?.itemCount == 1 }
        frames()
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Arrêt Place du Marché non desservi"))
    }
}
