package app.transit.model

import n4.c_2

/**
 * data is Boolean?, so null stays distinct from false.
 */
data class AcknowledgementResponse(
    @c_2("data") val data: Boolean?
)
