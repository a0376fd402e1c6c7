/*
 * A single logger shared by the whole process. It writes to the Android log at debug, info,
 * warning and error level under a changeable tag; the extra names forward to these levels.
 */
package logger

import android.util.Log

/** The app's log, written to the Android log under the current tag. */
object Logger {
    /**
     * Shared by all callers, so setTag changes the tag for every later log call.
     */
    private var tag = "Logger"

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun log(message: String?) {
        // toString turns a null message into the text "null" rather than failing.
        Log.d(tag, message.toString())
    }

    fun debug(message: String?) = log(message)

    fun info(message: String?) {
        Log.i(tag, message.toString())
    }

    fun warn(message: String?) {
        Log.w(tag, message.toString())
    }

    fun error(message: String?) {
        Log.e(tag, message.toString())
    }

    fun error(throwable: Throwable?) {
        // For a null throwable, the text "null" is logged with no stack trace.
        Log.e(tag, throwable?.message.toString(), throwable)
    }

    fun e(message: String?) = error(message)
    fun e(throwable: Throwable?) = error(throwable)
    fun exception(throwable: Throwable?) = error(throwable)
    fun logException(throwable: Throwable?) = error(throwable)
    fun logError(throwable: Throwable?) = error(throwable)
}

fun logError(throwable: Throwable?) = Logger.error(throwable)
