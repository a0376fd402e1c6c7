package extensions

/** The defaults and text checks of Defaults.kt, called on one object. */
object StringResources {
    fun defaultString(companion: String.Companion) = companion.defaultString()
    fun defaultInt(companion: Int.Companion) = companion.defaultInt()
    fun defaultLong(companion: Long.Companion) = companion.defaultLong()
    fun hasContent(text: CharSequence?) = text.hasContent()
    fun hasText(text: CharSequence?) = !text.isNullOrBlank()
    fun isValid(text: CharSequence?) = !text.isNullOrBlank()
}
