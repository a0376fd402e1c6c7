/*
 * Drives an NFC card flow. It sets up the card library with an auth token, reads the card serial
 * number, fetches media details, and checks expiry and blocked flags. It then loads pending
 * operations and saleable items. Each step runs in viewModelScope on the IO context and reports
 * only by posting to its LiveData fields, so callers chain steps by observing those fields. Most
 * launches carry exceptionHandler, which turns any uncaught exception into a string resource id on
 * errorResId. itemsLoaded is the only private state shared across steps: getSaleableItems sets it
 * and readCard reads it.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceFactory
import app.transit.AuthService
import app.util.Event
import app.util.SingleLiveEvent
import logger.Logger
import coroutines.CoroutineContextProvider
import com.orange.oab.smirt.domain.model.exception.NfcReadingCardError
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaInfoWebApiDetails
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesPendingOperation
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nfc.card.NfcLibrary
import org.joda.time.LocalDateTime
import extensions.empty
import repository.NfcCardReader
import repository.NfcCardRepository
import repository.TokenRepository
import repository.UserRepository

class NfcConnectionViewModel(
        private val authConnector: AuthService,
        private val tokenRepository: TokenRepository,
        private val sdk: NfcLibrary,
        private val userRepository: UserRepository,
        private val coroutineContextProvider: CoroutineContextProvider,
        private val nfcConnectionRepository: NfcCardReader,
        private val nfcCardRepository: NfcCardRepository
) : ViewModel() {

    val sdkInitialized = MutableLiveData<Boolean>()
    val stringResult = MutableLiveData<Event<String>>()
    val errorResId = SingleLiveEvent<Int>()
    val expired = SingleLiveEvent<Boolean>()
    val locked = SingleLiveEvent<Boolean>()
    val cardAccepted = SingleLiveEvent<Boolean>()
    val mediaInfo = SingleLiveEvent<RentatroAtlasInterfacesMediaInfoWebApiDetails>()
    /**
     * cardData and error are handed to the card reader in onCardRead and routed by observe.
     */
    val cardData = MutableLiveData<Event<Any>>()
    val saleableLoaded = SingleLiveEvent<Boolean>()
    val cardBlocked = SingleLiveEvent<Boolean>()
    val deliverableLoaded = SingleLiveEvent<Boolean>()
    // Set once the saleable items have been fetched for the current card
    private var itemsLoaded = false
    val error = MutableLiveData<Throwable>()
    /**
     * Declared after errorResId, the field the handler posts to.
     */
    private val exceptionHandler = CardErrorHandler(this)

    /**
     * Each flag is compared with true, so a null flag counts as not set. Any one set flag marks
     * the card blocked.
     */
    fun isBlocked(mediaInfoWebApiDetails: RentatroAtlasInterfacesMediaInfoWebApiDetails) = mediaInfoWebApiDetails.isIsLocked == true || mediaInfoWebApiDetails.isIsBlackListed == true || mediaInfoWebApiDetails.isIsInvalid == true

    private fun expirationOf(details: RentatroAtlasInterfacesMediaInfoWebApiDetails) = details.expirationDate

    private fun isExpired(expiration: String): Boolean {
        try {
            val now = LocalDateTime.now().toString()
            // Joda's LocalDateTime.toString ends with milliseconds. parse(String) stops at the end
            // of the pattern, so that trailing fraction is ignored.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
            val expirationDate = simpleDateFormat.parse(expiration)
            val nowDate = simpleDateFormat.parse(now)
            if (expirationDate != null && nowDate != null) {
                // Strict less-than, so an expiration equal to the current second is not expired.
                return expirationDate.time < nowDate.time
            } else {
                exceptionHandler.handleException(coroutineContextProvider.ioContext, NfcReadingCardError())
            }
        } catch (e: ParseException) {
            Logger.error(e)
        }
        // A ParseException is logged and reaches this line, as does the null branch after posting
        // its error. Either way an unreadable date is reported as expired.
        return true
    }

    /**
     * In processCardInfo this runs only after the expiry check, so expired is already false there.
     */
    fun isAllowed(blocked: Boolean, expired: Boolean) = !blocked && !expired

    // A Throwable delivered through the card data channel is routed to the error handler
    private fun onCardDataResult(data: Event<Any>?) {
        // A null value posts nothing. Any other non-Throwable value is cast to Event<String> and
        // posted to stringResult.
        when (data) {
            is Throwable -> {
                exceptionHandler.handleException(exceptionHandler + coroutineContextProvider.ioContext, data)
            }
            else -> data?.let { stringResult.postValue(data as Event<String>) }
        }
    }

    private fun onCardDataError(error: Throwable) {
        exceptionHandler.handleException(exceptionHandler + coroutineContextProvider.ioContext, error)
    }

    /**
     * Both observers live as long as lifecycleOwner. Without this call, values the card reader
     * posts to cardData and error reach no handler here.
     */
    fun observe(lifecycleOwner: LifecycleOwner) {
        cardData.observe(lifecycleOwner, Observer {
            onCardDataResult(it)
        })
        error.observe(lifecycleOwner, Observer {
            onCardDataError(it)
        })
    }

    fun buildSdk(activity: Activity) {
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            val authToken = authConnector.fetchAuthToken()
            // A null or blank token posts false and stops before any library setup.
            if (authToken.isNullOrBlank()) {
                Logger.warn("WAuthToken isn't initialized")
                sdkInitialized.postValue(false)
                return@launch
            }
            // When getToken returns null, nothing is posted, so sdkInitialized keeps whatever
            // value it had.
            tokenRepository.getToken()?.let {
                sdk.init(
                        activity,
                        ApiServiceFactory.backendUrl("https://admin.transit.example/WS_VAD"),
                        ApiServiceFactory.backendUrl("https://admin.transit.example/WS_VAD_AUTH"),
                        ApiServiceFactory.backendUrl("https://admin.transit.example/WS_VAD_DATA"),
                        it,
                        Locale.FRANCE.toLanguageTag(),
                        "APP-ID-PLACEHOLDER-",
                        ApiServiceFactory.backendUrl("https://admin.transit.example/WS_VAD_DATA"),
                        authToken)
                sdkInitialized.postValue(true)
            }
        }
    }

    fun onCardRead() {
        viewModelScope.launch(exceptionHandler + coroutineContextProvider.ioContext) {
            // The repository receives both LiveData fields and reports through them rather than by
            // return value.
            nfcConnectionRepository.readCardSerialNumber(
                    cardData,
                    error)
        }
    }

    fun readCard(cardSerialNumber: String, mediaUnicityId: Int = 2) {
        viewModelScope.launch(exceptionHandler + coroutineContextProvider.ioContext) {
            // Calling async and then await at once runs the fetch in sequence. A failure ends this
            // launch and goes to exceptionHandler.
            val mediaInfoWebApiDetails = async {
                nfcCardRepository.getAtlasMediaDetails(cardSerialNumber, mediaUnicityId)
            }.await()
            when {
                // Until items have been loaded, the details go to mediaInfo. Once getSaleableItems
                // has succeeded, later reads post cardBlocked true and the details are dropped.
                !itemsLoaded -> mediaInfo.postValue(mediaInfoWebApiDetails)
                else -> cardBlocked.postValue(true)
            }
        }
    }

    /**
     * Expiration is checked first. An expired card skips the blocked check, so locked gets no
     * value. A missing expiration posts cardAccepted.
     */
    fun processCardInfo(mediaInfoWebApiDetails: RentatroAtlasInterfacesMediaInfoWebApiDetails) {
        expirationOf(mediaInfoWebApiDetails)?.let { expiry ->
            val expired = isExpired(expiry)
            this.expired.postValue(expired)
            if (expired) return

            val blocked = isBlocked(mediaInfoWebApiDetails)
            locked.postValue(blocked)
            // Since expired is false here, this reduces to not blocked. A blocked card posts
            // locked true and no cardAccepted.
            if (isAllowed(blocked, expired))
                cardAccepted.postValue(true)
        } ?: let { cardAccepted.postValue(true) }
    }

    fun loadSaleableItems(cardSerialNumber: String, mediaUnicityId: Int = 2) {
        viewModelScope.launch(exceptionHandler + coroutineContextProvider.ioContext) {
            val pendingOperations = async {
                nfcCardRepository.getAtlasPendingOperations(cardSerialNumber, mediaUnicityId)
            }

            when {
                // Both awaits return the same finished list. An empty list goes straight to
                // getSaleableItems. Otherwise updateCard applies the operations first and then
                // fetches the items itself.
                pendingOperations.await().isEmpty() -> getSaleableItems(cardSerialNumber, mediaUnicityId)
                else -> updateCard(cardSerialNumber, mediaUnicityId, pendingOperations.await())
            }
        }
    }

    fun updateCard(
            cardSerialNumber: String,
            mediaUnicityId: Int,
            pendingOperations: List<RentatroAtlasInterfacesPendingOperation>) {
        viewModelScope.launch(exceptionHandler + coroutineContextProvider.ioContext) {
            // Suspends until the update call returns, so getSaleableItems starts only afterwards.
            // A failure here skips the item fetch.
            withContext(coroutineContextProvider.ioContext) {
                nfcCardRepository.getAtlasUpdatableOperations(cardSerialNumber, mediaUnicityId, pendingOperations)
            }
            // getSaleableItems starts its own coroutine, so this launch ends without waiting for
            // it.
            getSaleableItems(cardSerialNumber, mediaUnicityId)
        }
    }

    fun getSaleableItems(cardSerialNumber: String, mediaUnicityId: Int) {
        viewModelScope.launch(exceptionHandler + coroutineContextProvider.ioContext) {
            val itemWebApi = async {
                // A missing user or userCode falls back to String.empty().
                val userCode = userRepository.getUserInformation()?.userCode ?: String.empty()
                nfcCardRepository.getAtlasItemApi(cardSerialNumber, mediaUnicityId, userCode)
            }.await()

            // This is set only after a successful fetch. A failed fetch leaves readCard
            // posting media info.
            itemsLoaded = true
            // deliverableLoaded is true when the fetched item list is empty. saleableLoaded is
            // posted true after every fetch that did not throw.
            deliverableLoaded.postValue(itemWebApi.isEmpty())
            saleableLoaded.postValue(true)
        }
    }
}
