package app.transit

import app.model.Result2
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation

interface CardService {
    suspend fun getCards(userInfo: UserInformation): Result2<List<Card>>
    /**
     * extra may be null but snapshot is required; the card comes back in Result2.
     */
    suspend fun updateCard(card: Card, extra: String?, snapshot: String): Result2<Card>
}
