package repository

import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesItemWebApi
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaInfoWebApiDetails
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesOperationMediaResult
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesPendingOperation

/**
 * The card's operations through the NFC ticketing kit: its details, its pending purchases, loading
 * them onto the card, and the items it can be sold.
 */
interface NfcCardRepository {
    suspend fun getAtlasMediaDetails(cardSerialNumber: String, mediaUnicityId: Int): RentatroAtlasInterfacesMediaInfoWebApiDetails

    suspend fun getAtlasItemApi(cardSerialNumber: String, mediaUnicityId: Int, userCode: String): List<RentatroAtlasInterfacesItemWebApi>

    suspend fun getAtlasUpdatableOperations(
        cardSerialNumber: String,
        mediaUnicityId: Int,
        operations: List<RentatroAtlasInterfacesPendingOperation>
    ): RentatroAtlasInterfacesOperationMediaResult

    suspend fun getAtlasPendingOperations(cardSerialNumber: String, mediaUnicityId: Int): List<RentatroAtlasInterfacesPendingOperation>
}
