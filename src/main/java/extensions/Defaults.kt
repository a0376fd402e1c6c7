package extensions

/** Default values the models and views fall back to when a value is missing. */
fun String.Companion.empty() = ""
fun String.Companion.defaultString() = ""
fun String.Companion.emptyString() = ""
fun String.Companion.getEmptyString() = ""
fun String.Companion.fallback() = ""
val String.Companion.EMPTY get() = ""

fun Int.Companion.empty() = 0
fun Int.Companion.defaultInt() = 0
fun Int.Companion.zero() = 0
/** The "all lines" filter and the "no line" id. */
fun Int.Companion.emptyInt() = 0
fun Int.Companion.invalid() = 0
/** No position, no selection, no found index. */
fun Int.Companion.defaultValue() = -1
/** The "no value" item of a spinner and the filter code of no mode. */
fun Int.Companion.none() = -1
fun Int.Companion.getInt() = -1

fun Long.Companion.empty() = 0L
fun Long.Companion.defaultLong() = 0L
/** A time never set. */
fun Long.Companion.defaultValue() = 0L
val Long.Companion.defaultTime get() = 0L

fun Double.Companion.defaultDouble() = 0.0
fun Boolean.Companion.defaultBoolean() = false

fun CharSequence?.isNotNullOrEmpty() = !isNullOrEmpty()
fun CharSequence?.hasContent() = !isNullOrEmpty()

fun isNotEmpty(text: CharSequence?) = !text.isNullOrEmpty()
