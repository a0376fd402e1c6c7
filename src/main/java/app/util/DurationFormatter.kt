/*
 * Contract for turning minute counts and date pairs into display strings, with a public transport
 * flag on the duration methods; only getMinutesToNextStop may return null.
 */
package app.util

import java.util.Date

interface DurationFormatter {
    fun getDurationTimeDisplay(minutes: Int, isPublicTransport: Boolean = false): String
    fun getMinutesToNextStop(fromDate: Date, toDate: Date, isPublicTransport: Boolean = false): String?
    fun getDateRangeDisplay(fromDate: Date, toDate: Date): String
    fun getTimeRangeDisplay(fromDate: Date, toDate: Date): String
    fun getStandardDateDisplay(standardDate: String, formatStartDate: Boolean = false): String
    fun getTimestampMillis(date: Date): Long
}
