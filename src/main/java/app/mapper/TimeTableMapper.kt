/*
 * Converts timetable entries into TimeStop items in input order, by parsing each entry's
 * realStopTime with a fixed pattern and pairing it with the entry's direction name.
 */
package app.mapper

import app.model.TimeStop
import app.transit.model.ContentEntry
import converter.ContentMapper
import java.text.SimpleDateFormat
import java.util.Locale

class TimeTableMapper : ContentMapper {

    override fun toContentItems(timeTableResponseEntityList: List<ContentEntry>): List<TimeStop> {
        val timeTableList = mutableListOf<TimeStop>()
        // The pattern has no zone part, so times are read in the device's default time zone; a
        // string that does not fit the pattern makes parse throw ParseException.
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        for (timeTableResponse in timeTableResponseEntityList) {
            val timeStop = timeTableResponse.value
            val param = timeStop.realStopTime

            dateTimeFormat.parse(param)?.let {
                timeTableList.add(
                    TimeStop(
                        timeStop = it,
                        directionName = timeStop.directionName
                    )
                )
            }
        }

        return timeTableList.toList()
    }
}
