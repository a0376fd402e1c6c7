/*
 * Turns millisecond spans, "HH:mm:ss" strings and pairs of dates into localized duration labels,
 * either visual or for accessibility. The public methods first split their input into day, hour
 * and minute counts. They then pass those counts to formatDuration or formatContentDescription,
 * which pick a string resource by which counts are nonzero. getDateRangeDisplay formats its own
 * resources directly. getTimestampMillis returns a whole number of minutes until a date, not text.
 */
package app.snackbar

import android.content.Context
import app.util.DurationFormatter
import fr.passpass.application.android.R
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToLong
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat

/**
 * Formats durations and times into display strings
 *
 */
class AndroidDurationFormatter(private val context: Context) : DurationFormatter {

    /**
     * A count equal to NONE (0) is treated as absent when choosing the resource. For example, (1,
     * 0, 5) selects label_day_min. A nonzero day count with zero hours and minutes matches none of
     * the day branches and lands in the last one, giving label_min with 0.
     */
    private fun formatDuration(
        days: Int,
        hours: Int,
        minutes: Int,
    ): String {
        return when {
            days != NONE && hours != NONE && minutes != NONE ->
                context.getString(R.string.label_day_hour_min, days, hours, minutes)
            days != NONE && hours != NONE ->
                context.getString(R.string.label_day_hour, days, hours)
            days != NONE && minutes != NONE ->
                context.getString(R.string.label_day_min, days, minutes)
            hours != NONE && minutes != NONE ->
                context.getString(R.string.label_hour_min, hours, minutes)
            hours != NONE -> context.getString(R.string.label_hour, hours)
            else -> context.getString(R.string.label_min, minutes)
        }
    }

    /**
     * This uses the same selection rules as formatDuration but with the content-description
     * resources, so both outputs agree on which parts appear.
     */
    private fun formatContentDescription(
        days: Int,
        hours: Int,
        minutes: Int,
    ): String {
        return when {
            days != NONE && hours != NONE && minutes != NONE ->
                context.getString(
                    R.string.content_description_label_day_hour_min,
                    days,
                    hours,
                    minutes
                )
            days != NONE && hours != NONE ->
                context.getString(R.string.content_description_label_day_hour, days, hours)
            days != NONE && minutes != NONE ->
                context.getString(R.string.content_description_label_day_min, days, minutes)
            hours != NONE && minutes != NONE ->
                context.getString(R.string.content_description_label_hour_min, hours, minutes)
            hours != NONE -> context.getString(R.string.content_description_label_hour, hours)
            else -> context.getString(R.string.content_description_min, minutes)
        }
    }

    /**
     * Format a duration given in milliseconds as hours and minutes
     *
     * @param duration Duration in milliseconds
     * @return string
     */
    override fun getDurationTimeDisplay(duration: Int, useContentDescriptionFormat: Boolean): String {
        // Integer division truncates to whole minutes. For example, 5,430,000 ms gives 90 minutes,
        // so hours is 1 and minutes is 30, which yields the hour-and-minute label. Days are never
        // split out, so hours can exceed 23.
        val durationInMinutes = duration / 60000
        val minutes = durationInMinutes % 60
        val hours = durationInMinutes / 60
        return if (useContentDescriptionFormat) {
            formatContentDescription(NONE, hours, minutes)
        } else {
            formatDuration(NONE, hours, minutes)
        }
    }

    override fun getStandardDateDisplay(dateStr: String, useContentDescriptionFormat: Boolean): String {
        val dateFormatter = DateTimeFormat.forPattern("HH:mm:ss")
        // The time of day is read as a length of time, and seconds are dropped: "01:45:30" becomes
        // 1 hour and 45 minutes. Input that does not match the pattern is not caught here.
        val localTime = dateFormatter.parseLocalTime(dateStr)

        val minutes = localTime.minuteOfHour
        val hours = localTime.hourOfDay

        return if (useContentDescriptionFormat)
            formatContentDescription(NONE, hours, minutes)
        else
            formatDuration(NONE, hours, minutes)
    }

    override fun getDateRangeDisplay(startDate: Date, arrivalDate: Date): String {
        val minutes = (arrivalDate.time - startDate.time) / 60_000

        // Only spans strictly over 60 minutes use the hour form. For example, 125 minutes gives 2
        // and 5, while exactly 60 stays as "60" minutes. Negative spans also take the minutes
        // form.
        return if (minutes > 60) {
            val minutesToKeep = MINUTES_IN_HOUR
            val hours = minutes / minutesToKeep
            val minutesInHour = minutes % minutesToKeep
            context.getString(R.string.content_description_itinerary_time_hour, hours, minutesInHour)
        } else {
            context.getString(R.string.content_description_itinerary_time, minutes)
        }
    }

    /**
     * Format the time from searchDate to stopDate, or null when stopDate is not after searchDate
     *
     * @param searchDate
     * @param stopDate
     * @return string
     */
    override fun getMinutesToNextStop(
        searchDate: Date,
        stopDate: Date,
        useContentDescriptionFormat: Boolean,
    ): String? {
        val diff = stopDate.time - searchDate.time
        return if (diff <= 0) {
            null
        } else {
            // A positive difference in milliseconds is narrowed to Int and reuses
            // getDurationTimeDisplay, so the output follows the same hour and minute rules.
            getDurationTimeDisplay(diff.toInt(), useContentDescriptionFormat)
        }
    }

    /**
     * Get time range in human readable format
     *
     * @param startDate
     * @param arrivalDate
     */
    override fun getTimeRangeDisplay(startDate: Date, arrivalDate: Date): String {
        val dateTime1 = DateTime(startDate)
        val date2 = DateTime(arrivalDate)
        val duration = Duration(dateTime1, date2)
        // Each unit is taken modulo the next larger one. For example, 26 hours 30 minutes gives
        // days 1, hours 2 and minutes 30, which selects label_day_hour_min.
        val days = duration.standardDays
        val hours = duration.standardHours % 24
        val minutes = duration.standardMinutes % 60

        return formatDuration(days.toInt(), hours.toInt(), minutes.toInt())
    }

    /**
     * Get the number of minutes from now to the given date
     *
     * @param date
     * @return Rounded minutes until the date. Returns NO_DURATION if the date is not in the future
     */
    override fun getTimestampMillis(date: Date): Long {
        val now = Calendar.getInstance()
        val diff = date.time - now.timeInMillis

        // The division is done in floating point, so any positive gap passes this check. For
        // example, 30 seconds gives 0.5 minutes.
        return if (diff / MILLISECONDS_IN_MINUTE <= 0) {
            // Nothing to display when the date is not in the future
            NO_DURATION
        } else {
            val intendedMillis = date.time - now.timeInMillis
            val finalMinutes = intendedMillis / MILLISECONDS_IN_MINUTE
            // The minutes are rounded to the nearest whole number, halves upward. For example,
            // 90,000 ms is 1.5 minutes and returns 2, and 30 seconds returns 1.
            finalMinutes.roundToLong()
        }
    }

    companion object {
        private const val NONE = 0
        private const val MINUTES_IN_HOUR = 60L
        /**
         * This is a Float so that the minute division above keeps its fraction for rounding.
         */
        private const val MILLISECONDS_IN_MINUTE = 60_000f
        private const val NO_DURATION = -1L
    }
}
