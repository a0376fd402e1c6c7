/*
 * Closes a nullable resource; with no cause, close errors propagate, otherwise they become
 * suppressed on the cause.
 */
package app.io

import java.io.Closeable

fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        }
        catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
