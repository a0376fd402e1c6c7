/*
 * Checks that TimeTableMapper turns timetable entries parsed from JSON into stop times that keep
 * the server order, even when the later time comes first. Each stop time keeps its direction and
 * its time of day.
 */
package app.mapper

import app.transit.model.ContentEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

class TimeTableMapperTest {

    @Test
    fun timeTableEntriesBecomeStopTimesInServerOrder() {
        val entries: List<ContentEntry> = Gson().fromJson("""[
            {"data": {"lineId": 4, "directionName": "Gare", "stopTime": "2026-01-05T08:15:00", "lineExternalId": "L4", "routeHeadSign": "Gare"}},
            {"data": {"lineId": 4, "directionName": "Port", "stopTime": "2026-01-05T08:05:00", "lineExternalId": "L4", "routeHeadSign": "Port"}}]""",
            object : TypeToken<List<ContentEntry>>() {}.type)

        val stops = TimeTableMapper().toContentItems(entries)

        // HH:mm in the default zone matches the 08:15 and 08:05 of the JSON only if the mapper
        // reads stopTime in that same zone.
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        assertEquals(listOf("Gare" to "08:15", "Port" to "08:05"), stops.map { it.directionName to format.format(it.timeStop) })
    }
}
