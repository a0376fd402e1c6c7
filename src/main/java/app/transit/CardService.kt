package app.transit

import app.model.Result2
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation

interface CardService {
    suspend fun getCards(userInfo: UserInformation): Result2<List<Card>>
    /**
     * salesMode and accessMode are both required; the card comes back in Result2.
     */
    suspend fun updateCard(card: Card, salesMode: String, accessMode: String): Result2<Card>
}
