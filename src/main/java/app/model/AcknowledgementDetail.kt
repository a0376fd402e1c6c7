/*
 * Data class holding one nullable Boolean flag that defaults to null.
 */
package app.model

data class AcknowledgementDetail(
        val data: Boolean? = null
)
