/*
 * Integer range whose missing start or end becomes -1.
 */
package app.model

class Range2(start: Int? = null, end: Int? = null) {
    private val start: Int = start ?: -1
    val end: Int = end ?: -1
}
