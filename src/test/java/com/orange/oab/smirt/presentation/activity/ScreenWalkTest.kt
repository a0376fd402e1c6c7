package com.orange.oab.smirt.presentation.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.orange.oab.smirt.presentation.fragment.AccountFragment
import com.orange.oab.smirt.presentation.fragment.CardTicketFragment
import com.orange.oab.smirt.presentation.fragment.ConnectedAccountFragment
import com.orange.oab.smirt.presentation.fragment.ConnectionFragment
import com.orange.oab.smirt.presentation.fragment.ContactFragment
import com.orange.oab.smirt.presentation.fragment.ItineraryAutoCompleteFragment
import com.orange.oab.smirt.presentation.fragment.LineStopScheduleFragment
import com.orange.oab.smirt.presentation.fragment.NotificationsTabFragment
import com.orange.oab.smirt.presentation.fragment.SmirtMapFragment
import com.orange.oab.smirt.presentation.content
import com.orange.oab.smirt.presentation.launch
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.startApp
import com.orange.oab.smirt.presentation.type
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The screens on a phone of 360 by 740 dp, drawn for real: from Home, each way in is followed by
 * a finger's touches, and each screen on the way must show its controls and texts to the user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    @Test
    fun eachWayInFromHomeIsReachedByTouch() {
        val home = startApp()
        fun open(button: Int): MainActivity {
            home.touch(home.findViewById(button))
            return launch(shadowOf(home).nextStartedActivity).also { it.frames() }
        }

        open(R.id.aroundMeButton).apply {
            assertTrue(screen is SmirtMapFragment)
            val tabs = findViewById<AHBottomNavigation>(R.id.bottomNavigation)!!
            for ((item, page) in listOf(1 to NotificationsTabFragment::class, 2 to LineStopScheduleFragment::class, 0 to SmirtMapFragment::class)) {
                touch(tabs.getViewAtPosition(item))
                assertTrue(page.isInstance(screen))
            }
        }
        open(R.id.itineraryButton).apply {
            touch(R.id.startEditText)
            assertTrue(screen is ItineraryAutoCompleteFragment)
        }
        open(R.id.scheduleButton).apply {
            touch(text(getString(R.string.msg_stop_schedule_button)))
            assertEquals(1, findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
        }
        open(R.id.notificationButton).apply {
            touch(text(getString(R.string.msg_disruptions_top)))
            touch(R.id.search_button)
        }
        open(R.id.contactButton).apply {
            assertTrue(screen is ContactFragment)
            touch(R.id.button_send)
        }
        open(R.id.myAccountButton).apply {
            assertTrue(screen is AccountFragment)
            touch(R.id.coButton)
            assertTrue(screen is ConnectionFragment)
            touch(R.id.loginEditText)
            content.type(R.id.loginEditText, "alice.martin@example.org")
            touch(R.id.passEditText)
            content.type(R.id.passEditText, "Tram-2024")
            touch(R.id.coButton)
            awaitUntil { screen is ConnectedAccountFragment }
            touch(R.id.myCardButton)
            awaitUntil { screen is CardTicketFragment }
        }
    }

    /**
     * What a user meets on the screen shown: a control with no size, off the screen once scrolled
     * into view, or covered at its centre; texts drawn over one another.
     */
    private fun Activity.faults(): List<String> {
        val views = generateSequence(listOf(window.decorView)) { level ->
            level.flatMap { (it as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filter { it.isShown && !onAnotherPage(it) && !onTheMap(it) && !underTheSheet(it) }.toList()
        fun name(view: View) = (if (view.id > 0) resources.getResourceEntryName(view.id) else view.javaClass.simpleName) +
            ((view as? TextView)?.let { " '${it.text}'" } ?: "")
        val faults = mutableListOf<String>()
        for (control in views.filter { it.isClickable && it.id > 0 }) {
            control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
            val box = control.box()
            val hit = under(window.decorView, box.centerX(), box.centerY())
            when {
                box.isEmpty -> faults += "no size: " + name(control)
                !Rect(0, 0, window.decorView.width, window.decorView.height).contains(box) -> faults += "off the screen: ${name(control)} $box"
                generateSequence(hit) { it.parent as? View }.none { it === control } -> faults += "covered: ${name(control)} by ${hit?.let(::name)}"
            }
        }
        val texts = views.filter { it is TextView && it.text.isNotBlank() }.mapNotNull { text -> Rect().takeIf(text::getGlobalVisibleRect)?.let { text to it } }
        for ((a, shownA) in texts) for ((b, shownB) in texts) {
            if (name(a) < name(b) && Rect.intersects(shownA, shownB)) faults += "text on text: ${name(a)} / ${name(b)}"
        }
        return faults
    }

    /** Whether [view] lies on a page of a ViewPager other than the one shown. */
    private fun onAnotherPage(view: View): Boolean = generateSequence(view) { it.parent as? View }
        .any { page -> (page.parent as? ViewPager)?.let { page.left != it.scrollX } == true }

    /** Whether [view] is in the part of a collapsed bottom sheet that lies under the screen. */
    private fun underTheSheet(view: View): Boolean = !view.getGlobalVisibleRect(Rect()) && generateSequence(view) { it.parent as? View }
        .any { ((it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>)?.state == BottomSheetBehavior.STATE_COLLAPSED }

    /** Whether [view] is drawn by the map, which Robolectric replaces with a message. */
    private fun onTheMap(view: View): Boolean = generateSequence(view) { it.parent as? View }.any { it.id == R.id.mapFragment }

    /** A touch on the view [id] of the screen shown. */
    private fun MainActivity.touch(id: Int) = touch(screen!!.requireView().findViewById<View>(id))

    /** The visible view showing [text]. */
    private fun Activity.text(text: String): View {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(window.decorView)!!
    }

    /** The view that a touch at ([x], [y]) in the window goes to: the topmost clickable one there. */
    private fun under(view: View, x: Int, y: Int): View? {
        if (!view.isShown || !view.box().contains(x, y)) return null
        val child = (view as? ViewGroup)?.let { group -> (group.childCount - 1 downTo 0).firstNotNullOfOrNull { under(group.getChildAt(it), x, y) } }
        return child ?: view.takeIf { it.isClickable }
    }

    /** Where the view lies in its window. */
    private fun View.box(): Rect = IntArray(2).also(::getLocationInWindow).let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /**
     * A finger's tap at the centre of [found], on a screen without faults, once the view is
     * scrolled into view: it must have a size, lie within the screen and be the one under the finger.
     */
    private fun Activity.touch(found: View?) {
        assertEquals(emptyList<String>(), faults())
        val view = found!!
        val name = resources.getResourceEntryName(view.id.takeIf { it > 0 } ?: android.R.id.empty)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        settle(100)
        val bounds = view.box()
        assertTrue("$name has no size: $bounds", !bounds.isEmpty)
        assertTrue("$name is off the screen: $bounds", Rect(0, 0, window.decorView.width, window.decorView.height).contains(bounds))
        val target = generateSequence(view) { it.parent as? View }.first { it.isClickable }
        assertTrue("$name is covered", under(window.decorView, bounds.centerX(), bounds.centerY()) === target)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(time, time, action, bounds.exactCenterX(), bounds.exactCenterY(), 0))
        }
        settle()
        frames()
    }

    /** A second of frames: the screen drawn as time goes by, so that its animations end. */
    private fun Activity.frames() {
        val frame = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            window.decorView.draw(Canvas(frame))
        }
    }
}
