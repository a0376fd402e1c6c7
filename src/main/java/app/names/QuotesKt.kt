/*
 * Removes every double-quote character from a string.
 */
package app.names

fun String.quoted(): String = replace("\"", "")
