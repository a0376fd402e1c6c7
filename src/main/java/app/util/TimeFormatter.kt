/*
 * Contract for formatting times, time ranges and dates between string patterns and Date values;
 * parseDate declares ParseException for input that does not match the given format.
 */
package app.util

import app.model.DateModel
import java.text.ParseException
import java.util.Date

interface TimeFormatter {
    fun formatTime(time: String): String
    fun formatTimeRange(value: String?, originFormat: String, formatOut: String): String?
    fun describeStop(stop: DateModel): CharSequence
    @Throws(ParseException::class)
    fun parseDate(date: String?, format: String): Date
    fun formatDate(date: Date?, format: String): String
}
