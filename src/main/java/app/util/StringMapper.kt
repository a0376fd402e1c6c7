/*
 * Contract for mapping a nullable string to another nullable string.
 */
package app.util

interface StringMapper {
    fun map(text:String?) : String?
}
