/*
 * Converts between date strings, Date objects and display text using the French locale, and builds
 * styled text for a stop. The parse and format methods each build a fresh SimpleDateFormat from
 * the pattern they are given, so no formatter state is shared between calls. On bad input, the
 * parse and format methods return a fallback value (current time, "Non disponible", null or an
 * empty string) and rethrow any other exception. describeStop reads the context's resources and
 * needs no other call first.
 */
package app.snackbar

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import app.model.DateModel
import app.util.TimeFormatter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import logger.Logger
import extensions.empty

/**
 * Parses and formats dates with the French locale
 *
 */
@Suppress("TooManyFunctions")
class AndroidDateFormatter(private val context: Context) : TimeFormatter {

    /**
     * Parse given date and return its format
     *
     * @param date
     * @param from
     * @return
     */
    override fun parseDate(date: String?, from: String): Date {
        // A failed parse returns the current moment instead of throwing, so callers cannot tell a
        // parsed date from the fallback. Parse errors are logged first.
        return try {
            SimpleDateFormat(from, Locale.FRANCE).parse(date)
        } catch (throwable: Exception) {
            Logger.error(throwable)

            when (throwable) {
                is IllegalArgumentException, is ParseException -> Date()
                else -> throw throwable
            }
        }
    }

    /**
     * Format the validity date to a human readable format
     *
     * @param validity Format : “2021-03-06T23:59:00”.
     * @return Format : “31/12/2001” or “unknown” (“Non disponible”).
     */
    override fun formatTime(validity: String): String {
        return try {
            // The input must match this fixed ISO-like pattern without a zone, for example
            // "2021-03-06T23:59:00". The output is the short French date style, which puts the day
            // first.
            val dateInputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
            val date = dateInputFormat.parse(validity)
            val dateFormat =
                DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE)
            dateFormat.format(date)
        } catch (throwable: Exception) {
            // Unlike the other methods, failures here are not logged. Only
            // IllegalArgumentException and ParseException become the fallback text; anything else
            // is rethrown.
            when (throwable) {
                is IllegalArgumentException, is ParseException -> "Non disponible"
                else -> throw throwable
            }
        }
    }

    /**
     * Format time range
     *
     * @param validityHours
     */

    override fun formatTimeRange(
        validityHours: String?,
        from: String,
        to: String,
    ): String? {
        if (validityHours == null) {
            return null
        }
        return try {
            val inputDateFormat = SimpleDateFormat(from, Locale.FRANCE)
            val outputDateFormat = SimpleDateFormat(to, Locale.FRANCE)
            // A null result from parse is treated like a failure and also yields null.
            val date = inputDateFormat.parse(validityHours) ?: return null
            outputDateFormat.format(date)
        } catch (throwable: Exception) {
            Logger.error(throwable)
            when (throwable) {
                is IllegalArgumentException, is ParseException -> null
                else -> throw throwable
            }
        }
    }

    /**
     * Describe a stop
     *
     * @param dateModel
     */
    override fun describeStop(dateModel: DateModel): CharSequence {
        // The label comes from a string resource and the value from the model. Each gets its own
        // text appearance over its whole length.
        val stringKey = SpannableString(context.getString(dateModel.oddTextResId))
        val stringValue = SpannableString(dateModel.oddValueText)

        stringKey.setSpan(
            TextAppearanceSpan(context, dateModel.oddAnnotationTextAppearance),
            0,
            stringKey.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )

        stringValue.setSpan(
            TextAppearanceSpan(context, dateModel.oddValueTextAppearance),
            0,
            stringValue.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )

        // The two parts are joined with no separator, so any spacing must already be in the
        // resource or the value text.
        val text = SpannableStringBuilder()
        text.append(stringKey)
        text.append(stringValue)
        return text
    }

    /**
     * Format date
     *
     * @param date
     * @param to
     */
    override fun formatDate(date: Date?, to: String): String {
        return try {
            SimpleDateFormat(to, Locale.FRANCE).format(date)
        } catch (throwable: Exception) {
            Logger.error(throwable)

            // Only IllegalArgumentException, which covers an invalid pattern, maps to an empty
            // string; every other exception is rethrown after logging.
            when (throwable) {
                is IllegalArgumentException -> String.empty()
                else -> throw throwable
            }
        }
    }
}
