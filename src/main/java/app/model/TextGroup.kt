/*
 * Holds a titled group of text items, turning a null title or subtitle into defaults and a null
 * list into an empty one.
 */
package app.model

import extensions.defaultString

class TextGroup(title: kotlin.String? = null, subtitle: kotlin.String? = null, items: kotlin.collections.List<String>? = null) {
    private val title = title ?: String.defaultString()
    private val subtitle = subtitle ?: String.defaultString()
    private val items = items?.filterNotNull() ?: emptyList()
}
