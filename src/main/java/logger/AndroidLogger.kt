/*
 * Koin Logger that writes to the Android log under the [Koin] tag, choosing debug, info or error
 * priority by level.
 */
package logger

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/**
 *  Logger to log Koin message into Android logs
 *  @param level - Logging Level
 */
class AndroidLogger(level: Level = Level.INFO) : Logger(level) {

    private fun printLog(msg: String, level: Level) {
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            // Any level not matched above also logs at error priority.
            Level.ERROR -> Log.e("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }

    override fun log(level: Level, msg: String) {
        // Enum comparison: a message prints only at or above the configured level, so with the
        // default INFO a DEBUG message is dropped.
        if (this.level <= level)
            printLog(msg, level)
    }
}
