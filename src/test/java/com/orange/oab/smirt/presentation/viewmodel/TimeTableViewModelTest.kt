/*
 * Queries TimeTableViewModel through the wiring's TimeTableConnectorImpl with the arguments 11 and
 * 102. It checks the published next-departures list and the day's timetable for one direction.
 */
package com.orange.oab.smirt.presentation.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TimeTableViewModelTest {

    private val w = ViewModelWiring()
    private val viewModel = TimeTableViewModel(w.timeTables, w.contexts)

    @Test
    fun `the next departures are read page after page until enough go the asked way`() {
        // line T1 passes Place du Marché both ways
        val now = Calendar.getInstance()
        // The last argument, 4, is the number of departures the result must hold.
        viewModel.getNextTimeStopList(11, 102, "Université", now, 4)

        val next = viewModel.nextTimeStopList.await()
        assertEquals(4, next.size)
        assertTrue(next.all { it.directionName == "Université" })
        // The list must equal its own sorted copy, so departures are in ascending time.
        assertEquals(next.map { it.timeStop }.sorted(), next.map { it.timeStop })
        // now is moved back one minute in place, so the first departure may lie at most a minute
        // before the call.
        assertTrue(!next[0].timeStop.before(now.apply { add(Calendar.MINUTE, -1) }.time))
    }

    @Test
    fun `the day's timetable keeps one direction, its hours in order and the next departure`() {
        // Today at 07:00, with seconds and milliseconds left as they were.
        val morning = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 0) }
        viewModel.getTimeStopList(11, 102, "Gare Centrale", morning)

        val day = viewModel.timeStopList.await()
        assertTrue(day.size > 4)
        assertTrue(day.all { it.directionName == "Gare Centrale" })
        val hours = viewModel.getDepartureHours(day)
        // Equal to its distinct sorted copy, so the hours rise strictly, with no repeats.
        assertEquals(hours.distinct().sorted(), hours)
        // Asking for the departure after the first one must give the second.
        assertEquals(day[1].timeStop, viewModel.findNextStopTime(day, day[0].timeStop))
    }
}
