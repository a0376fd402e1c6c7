/*
 * Loads a user's cards and refreshes one card's ticket data from the card ticket API, returning
 * Result values. Both public methods wrap their private work in safeApiCall, so any thrown
 * exception becomes NETWORK_ERROR, while HTTP and content failures map to specific error codes.
 * getCards uses the stored login token and access key. updateCard uses the stored login token with
 * the sales and access modes passed in, then merges the returned media info into the card through
 * CardMapper.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation
import app.model.Result2 as Result
import app.transit.CardService
import converter.CardMapper
import app.transit.model.TicketResponse
import extensions.defaultInt
import repository.TokenRepository
import retrofit2.awaitResponse

class CardTicketConnectorImpl(
    private val apiClient: ApiServiceFactory,
    private val cardMapper: CardMapper,
    private val tokenRepository: TokenRepository
) : AbsConnector(), CardService {

    private suspend fun getCardsSafe(information: UserInformation): Result<List<Card>> {
        val response = apiClient.cardTicketApi.getCards(
            sessionId = tokenRepository.getLoginToken(),
            accessMode = tokenRepository.getCmptKey(),
            login = information.login,
            userCode = information.userCode
        ).awaitResponse()

        // Any non-successful status is reported as a wrong login or password, not only
        // authentication failures; a successful response with no body gets the same code.
        if (!response.isSuccessful) return Result.Error(ErrorCode.WRONG_PASSWORD_OR_LOGIN_ERROR)

        return response.body()?.let {
            Result.Success(cardMapper.toCards(it, information))
        } ?: Result.Error(ErrorCode.WRONG_PASSWORD_OR_LOGIN_ERROR)
    }

    override suspend fun getCards(user: UserInformation)
            : Result<List<Card>> = safeApiCall(
        { getCardsSafe(user) }, ErrorCode.NETWORK_ERROR
    )

    private suspend fun getTicketsSafe(card: Card, x2rSalesMode: String, x2rAccessMod: String)
            : Result<Card> {
        // Checked before the request, so a blank serial number makes no network call.
        if (card.serialNumber.isBlank()) {
            return Result.Error(ErrorCode.CARD_NUMBER_EMPTY_ERROR)
        }

        val response = apiClient.cardTicketApi.getTickets(
            sessionId = tokenRepository.getLoginToken(),
            accessMode = x2rAccessMod,
            salesMode = x2rSalesMode,
            login = getCardOwnerId(card),
            mediaSerialNumber = card.serialNumber,
            mediaUnicity = getCardCategory(card)
        ).awaitResponse()

        // A successful response with a null body falls through to the error-body path below.
        if (response.isSuccessful) {
            response.body()?.let {
                return toCardResult(card, it)
            }
        }

        // A null result gives the generic support error; otherwise the returned text goes back as
        // a StringError.
        val msgError = cardMapper.toCardName(response.errorBody())

        return if (msgError == null) {
            Result.Error(ErrorCode.UNKNOWN_SUPPORT_ERROR)
        } else {
            Result.StringError(msgError)
        }
    }

    /**
     * An empty login is sent as null.
     */
    private fun getCardOwnerId(card: Card) = if (card.userInformation.login.isEmpty()) {
        null
    } else {
        card.userInformation.login
    }

    /**
     * When unicity equals Int.defaultInt(), category 2 is sent instead.
     */
    private fun getCardCategory(card: Card): Int = if (card.unicity == Int.defaultInt()) {
        2
    } else {
        card.unicity
    }

    private suspend fun toCardResult(card: Card, ticketResponse: TicketResponse): Result<Card> {
        val mediaInfo = ticketResponse.card
            ?: return Result.Error(ErrorCode.UNKNOWN_SUPPORT_ERROR)

        // The deactivation flags are checked before expiry, so a card that is both locked and
        // expired reports CARD_DEACTIVATED_ERROR. In both error paths mergeCard is called, but its
        // return value is not used.
        if (mediaInfo.isBlackListed == true
            || mediaInfo.isInvalid == true
            || mediaInfo.isLocked == true
        ) {
            cardMapper.mergeCard(card, mediaInfo)
            return Result.Error(ErrorCode.CARD_DEACTIVATED_ERROR)
        }

        if (mediaInfo.isExpired == true) {
            cardMapper.mergeCard(card, mediaInfo)
            return Result.Error(ErrorCode.CARD_EXPIRED_ERROR)
        }

        return Result.Success(cardMapper.mergeCard(card, mediaInfo))
    }

    override suspend fun updateCard(
        card: Card,
        salesMode: String,
        accessMode: String
    ): Result<Card> = safeApiCall(
        { getTicketsSafe(card, salesMode, accessMode) }, ErrorCode.NETWORK_ERROR
    )
}
