/*
 * Picks between a default a and an override b, returning b unless b is empty, blank or -1.
 */
package app.model

fun pickInt(a: Int, b: Int): Int = pickIntImpl(a, b)

private fun <T> pickListImpl(a: List<T>, b: List<T>): List<T> = if (b.isNotEmpty()) b else a

/**
 * A whitespace-only b counts as blank, so the result is a.
 */
private fun pickStringImpl(a: String, b: String): String = if (!b.isBlank()) b else a

// -1 marks a missing value
private fun pickIntImpl(a: Int, b: Int): Int = if (b != -1) b else a

fun <T> pickList(a: List<T>, b: List<T>): List<T> = pickListImpl(a, b)

fun pickString(a: String, b: String): String = pickStringImpl(a, b)
