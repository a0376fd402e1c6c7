/*
 * Turns uncaught exceptions into user-facing error messages by posting a string resource id to the
 * view model's errorResId. Because it is a coroutine context element keyed as a
 * CoroutineExceptionHandler, adding it to a launch context makes it receive that coroutine's
 * uncaught exceptions. The view model also calls handleException directly for failures it catches
 * itself. postValue lets it run on IO threads.
 */
package com.orange.oab.smirt.presentation.viewmodel

import com.orange.oab.smirt.domain.model.exception.CardInvalid
import com.orange.oab.smirt.domain.model.exception.NfcAtlasMediaResultInvalid
import com.orange.oab.smirt.domain.model.exception.NfcCardFull
import com.orange.oab.smirt.domain.model.exception.NfcCardGeneralError
import com.orange.oab.smirt.domain.model.exception.NfcManagerApiInvalid
import com.orange.oab.smirt.domain.model.exception.NfcReadingCardError
import com.orange.oab.smirt.domain.model.exception.NfcSdkError
import com.orange.oab.smirt.domain.model.exception.NfcTagLost
import com.orange.oab.smirt.domain.model.exception.NfcUpdateInvalid
import rentatro.ticketingnfcandroidsdk.client.ApiException
import fr.passpass.application.android.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CardErrorHandler(private val model: NfcConnectionViewModel)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The first matching branch wins. An exception that matches more than one listed type gets
        // the message of the earlier branch.
        model.errorResId.postValue(
                when (exception) {
                    is CardInvalid -> R.string.error_invalid_card
                    is NfcCardGeneralError -> R.string.error_nfc_general
                    is NfcAtlasMediaResultInvalid -> R.string.error_invalid_card
                    is NfcManagerApiInvalid -> R.string.error_manager_api
                    is ApiException -> R.string.error_api_exception
                    is NfcSdkError -> R.string.error_nfc_general
                    is NfcReadingCardError -> R.string.error_reading_card
                    is NfcUpdateInvalid -> R.string.error_updating_card
                    is NfcCardFull -> R.string.error_card_full
                    is NfcTagLost -> R.string.error_tag_lost
                    else -> {
                        // Unlisted exception types fall back to the general NFC message.
                        R.string.error_nfc_general
                    }
                }
        )
    }
}
