/*
 * Wraps the top-level reply, whose MediaInfoWebApiDetails object becomes the card.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class TicketResponse(
    @c_2("MediaInfoWebApiDetails") val card: CardEntity? = null,
)
