/*
 * Maps card data from the transit service into domain Card objects. mergeCard overwrites an
 * existing Card in place. It sets the scalar fields first, then clears and refills the card's
 * tickets and holder profiles, so repeated merges do not pile up entries. toCardName pulls a label
 * out of a JSON string nested inside an error body's exceptionMessage. formatRemainingTime shows
 * the time left before a ticket's end date as a single coarse French unit.
 */
package app.mapper

import app.transit.model.CardEntity
import app.transit.model.ExceptionMessageResponse
import app.transit.model.LabelResponse
import app.transit.model.PendingOperationEntity
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.HolderProfil
import com.orange.oab.smirt.domain.model.PendingOperation
import com.orange.oab.smirt.domain.model.Ticket
import com.orange.oab.smirt.domain.model.UserInformation
import logger.Logger
import converter.CardMapper
import extensions.empty
import extensions.zero
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody

class CardMapperImpl(private val gson: Gson) : CardMapper {
    /**
     * Mutates and returns the given card. Missing strings become empty and a missing contract
     * number becomes zero rather than null.
     */
    override fun mergeCard(card: Card, cardEntity: CardEntity) = card.apply {
        serialNumber = cardEntity.serialNumber ?: String.empty()
        expirationDate = cardEntity.expirationDate ?: String.empty()
        contractNumber = cardEntity.contractNumber ?: Int.zero()
        isFull = cardEntity.isFull
        isExpired = cardEntity.isExpired

        // The card counts as deactivated when any of blacklisted, locked or invalid is true. Null
        // flags count as false.
        isDeactivated = isInactive(cardEntity)
        pendingOperation = toPendingOperations(cardEntity.pendingOperations)

        mapTickets(cardEntity, card)
        mapHolders(cardEntity, card)

        endPeriodState = cardEntity.endPeriodState ?: String.empty()
    }

    override fun toCards(
        cards: List<CardEntity>,
        userInformation: UserInformation
    ) = mutableListOf<Card>().apply {
        // Builds one Card per entity, in input order, and every Card shares the same
        // userInformation instance.
        cards.forEach { cardData ->
            add(
                Card(
                    cardData.serialNumber,
                    cardData.unicity,
                    cardData.expirationDate,
                    cardData.contractNumber,
                    userInformation
                )
            )
        }
    }

    override fun toCardName(errorResponse: ResponseBody?): String? {
        try {
            // The exceptionMessage holds escaped JSON, so carriage returns, newlines and
            // backslashes are stripped before it is parsed a second time as a LabelResponse. Any
            // null step or JSON error gives null.
            errorResponse?.charStream()
                ?.let { inputStream -> gson.fromJson(inputStream, ExceptionMessageResponse::class.java) }
                ?.exceptionMessage
                ?.replace("\r", "")
                ?.replace("\n", "")
                ?.replace("\\", "")
                ?.let { gson.fromJson(it, LabelResponse::class.java) }
                ?.responseLabel
                ?.let { return it }
        } catch (exception: JsonSyntaxException) {
            Logger.error(exception)
        } catch (exception: JsonIOException) {
            Logger.error(exception)
        }

        return null
    }

    /**
     * A null list gives null. A null entry still yields a PendingOperation with a null type, so
     * the output size matches the input.
     */
    fun toPendingOperations(pendingOperations: List<PendingOperationEntity?>?) =
        pendingOperations?.let { entities ->
            entities
                .map { PendingOperation(it?.pendingOperationType) }
                .toList()
        }

    fun isInactive(card: CardEntity) =
        card.isBlackListed == true || card.isLocked == true || card.isInvalid == true

    fun mapHolders(cardEntity: CardEntity, card: Card) {
        // Clearing first makes the mapping replace rather than append, so merging the same card
        // twice keeps one copy of each holder.
        if (card.holderProfileDefinition.isNotEmpty()) {
            card.holderProfileDefinition.clear()
        }

        cardEntity.holderProfileDefinition?.forEach { holderEntity ->
            val holderProfil = HolderProfil(
                expirationDate = holderEntity?.expirationDate,
                label = holderEntity?.label
            )

            card.holderProfileDefinition.add(holderProfil)
        }
    }

    fun mapTickets(cardEntity: CardEntity, card: Card) {
        if (card.tickets.isNotEmpty()) {
            card.tickets.clear()
        }

        // Drops tickets whose statusValidity equals "Erasable". A null status keeps the ticket.
        val ticketsWithoutErasable = cardEntity.tickets?.filterNot { it?.statusValidity?.equals(ERASABLE_TYPE) == true }
        ticketsWithoutErasable?.forEach { contractInfoEntity ->
            val itemCategory = contractInfoEntity?.itemWebApi?.firstOrNull {
                it?.itemCategory == RENEWAL_TYPE || it?.itemCategory == RECHARGE_TYPE
            }?.itemCategory

            val ticket = Ticket(
                id = contractInfoEntity?.id?.toInt(),
                titleLabel = contractInfoEntity?.titleProduct,
                descriptionLabel = contractInfoEntity?.descriptionLabel,
                titleNetwork = contractInfoEntity?.titleNetwork,
                remainingSold = contractInfoEntity?.sold?.toInt(),
                soldType = contractInfoEntity?.soldType,
                validityPeriod = formatRemainingTime(contractInfoEntity?.validityEndDate),
                endPeriod = contractInfoEntity?.validityEndDate,
                itemCategory = itemCategory,
                productCode = contractInfoEntity?.productCode,
                endPeriodState = contractInfoEntity?.endPeriodState,
                savDefinitiveCommercialSuspension = contractInfoEntity?.savDefinitiveCommercialSuspension
            )

            card.tickets.add(ticket)
        }
    }

    /**
     * Formats remaining time
     * @param dateString string representing a date (format must be yyyy-MM-dd'T'HH:mm:ss)
     */
    @Suppress("ComplexMethod")
    fun formatRemainingTime(dateString: String?): String? {
        if (dateString.isNullOrBlank()) return null

        try {
            val inDateTimeFormat = SimpleDateFormat(TIME_FORMAT, Locale.FRANCE)

            val calendar = Calendar.getInstance()
            // Year and month lengths come from the current date, so the split uses, for example,
            // 366 days in a leap year and 28 days in February.
            val daysInYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
            val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            val endDate = inDateTimeFormat.parse(dateString)
            // The calendar only holds the difference in milliseconds here. An end date in the past
            // gives a negative span, no unit is added, and the result is null.
            calendar.timeInMillis = endDate.time - calendar.timeInMillis
            val days = TimeUnit.DAYS.convert(calendar.timeInMillis, TimeUnit.MILLISECONDS)
            // Example with a 365-day year and a 30-day month: 400 days gives years = 1, shown as
            // "1 an"; 45 days gives month = 1, shown as "1 mois"; 10 days gives "10 jours"; less
            // than one day gives null.
            val years = days / daysInYear
            val month = days % daysInYear / daysInMonth
            val day = days % daysInYear % daysInMonth

            return mutableListOf<String>().apply {
                // Only the largest non-zero unit is kept, because when stops at the first true
                // branch.
                when {
                    years > 0 -> add("$years an${if (years > 1) "s" else String.empty()}")
                    month > 0 -> add("$month mois")
                    day > 0 -> add("$day jour${if (day > 1) "s" else String.empty()}")
                }
            }.firstOrNull()
        } catch (exception: Exception) {
            // Parse and argument errors are logged and give null. Any other exception is rethrown.
            return when (exception) {
                is IllegalArgumentException, is ParseException -> logError(exception)
                else -> throw exception
            }
        }
    }

    private fun logError(exception: Exception): String? {
        Logger.error(exception)
        return null
    }

    private companion object {
        const val ERASABLE_TYPE = "Erasable"

        const val TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        const val RENEWAL_TYPE = "Renewal"
        const val RECHARGE_TYPE = "Recharge"
    }
}
