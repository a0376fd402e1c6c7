package converter

import app.transit.model.CardEntity
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation
import okhttp3.ResponseBody as i0_2

interface CardMapper {
    fun toCardName(response: i0_2?): String?

    /**
     * userInformation is required alongside the cards for every conversion.
     */
    fun toCards(cards: List<CardEntity>, userInformation: UserInformation): List<Card>

    /**
     * Takes a domain Card and a transit CardEntity and returns one Card.
     */
    fun mergeCard(card1: Card, card2: CardEntity): Card
}
