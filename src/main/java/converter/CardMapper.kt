package converter

import app.transit.model.Card2
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation
import okhttp3.i0_2

interface CardMapper {
    fun toCardName(response: i0_2): String

    /**
     * userInformation is required alongside the cards for every conversion.
     */
    fun toCards(cards: List<Card2>, userInformation: UserInformation): List<Card>

    /**
     * Takes a domain Card and a transit Card2 and returns one Card.
     */
    fun mergeCard(card1: Card, card2: Card2): Card
}
