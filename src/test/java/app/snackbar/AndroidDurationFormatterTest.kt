/*
 * Checks how AndroidDurationFormatter writes durations in French from the app resources. The short
 * forms keep the two largest units, hours and minutes or days and hours. The long form spells the
 * units out. A next stop already in the past gives null.
 */
package app.snackbar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AndroidDurationFormatterTest {

    private val formatter = AndroidDurationFormatter(RuntimeEnvironment.getApplication())
    private val start = Date(1_767_600_000_000)

    private fun after(minutes: Long) = Date(start.time + minutes * 60_000)

    @Test
    fun durationsShowTheirLargestUnits() {
        assertEquals("1 h 25", formatter.getStandardDateDisplay("01:25:00", false))
        assertEquals("1 j 2 h", formatter.getTimeRangeDisplay(start, after(26 * 60)))
        assertEquals("45 min", formatter.getTimeRangeDisplay(start, after(45)))
        assertEquals("2 heures et 5 minutes", formatter.getDateRangeDisplay(start, after(125)))
        // An exact hour is still written in minutes, unlike the 125 minutes above, which are split
        // into hours and minutes.
        assertEquals("60 minutes", formatter.getDateRangeDisplay(start, after(60)))
    }

    @Test
    fun nextStopInThePastHasNoDisplay() {
        // The result is null when the first date is after the second. Twelve minutes from the
        // first date to the second give "12 min".
        assertNull(formatter.getMinutesToNextStop(after(5), start, false))
        assertEquals("12 min", formatter.getMinutesToNextStop(start, after(12), false))
    }
}
