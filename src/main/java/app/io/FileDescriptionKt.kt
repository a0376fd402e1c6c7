/*
 * Builds a label from a file, adding " -> target" and ": suffix" only when each is non-null, e.g.
 * "a: x".
 */
package app.io

import java.io.File

fun File.describe(target: File?, suffix: String?) =
    buildString {
        append(this@describe)
        if (target != null) {
            append(" -> $target")
        }
        if (suffix != null) {
            append(": $suffix")
        }
    }
