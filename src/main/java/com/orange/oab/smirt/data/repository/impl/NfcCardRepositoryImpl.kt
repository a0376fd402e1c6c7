/*
 * Turns callback-driven NFC ticketing library calls into suspend functions that either return a
 * result or end with a domain exception. Each public method suspends and asks the factory for a
 * script event notifier. It hands the factory a lambda that makes the library call with a result
 * listener, an empty second lambda, and an error callback, then starts the notifier. The listener
 * resumes the suspended call with a non-null result, or cancels it when the result is null. The
 * error callback cancels it with an exception picked from the library's integer error code.
 */
package com.orange.oab.smirt.data.repository.impl

import callback.ItemListCallback
import callback.ManagerResultCallback
import callback.MediaResultCallback
import callback.PendingListCallback
import callback.ScriptEventNotifier
import com.orange.oab.smirt.domain.model.exception.NfcAtlasItemInvalid
import com.orange.oab.smirt.domain.model.exception.NfcAtlasMediaResultInvalid
import com.orange.oab.smirt.domain.model.exception.NfcAtlasOperationListInvalid
import com.orange.oab.smirt.domain.model.exception.NfcCardFull
import com.orange.oab.smirt.domain.model.exception.NfcCardGeneralError
import com.orange.oab.smirt.domain.model.exception.NfcManagerApiInvalid
import com.orange.oab.smirt.domain.model.exception.NfcReadingCardError
import com.orange.oab.smirt.domain.model.exception.NfcSdkError
import com.orange.oab.smirt.domain.model.exception.NfcTagLost
import com.orange.oab.smirt.domain.model.exception.NfcUpdateInvalid
import rentatro.ticketingnfcandroidsdk.client.ApiException
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesItemWebApi
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaInfoWebApiDetails
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaManager
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesOperationMediaResult
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesPendingOperation
import repository.EventNotifierFactory
import repository.NfcCardRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.model.NfcOperation
import nfc.card.NfcLibrary

/**
 * Holds no mutable state of its own. Every call builds a fresh notifier, listener and error
 * callback bound to that call's own continuation, so results from one request cannot complete
 * another.
 */
class NfcCardRepositoryImpl(
    private val ticketingNFCAndroidSDK: NfcLibrary,
    private val eventNotifierFactory: EventNotifierFactory
) : NfcCardRepository {
    /**
     * Runs two NFC round trips in a fixed order. If getReadableCard ends with an exception, it
     * propagates from here and checkAndFetchMediaDetails is never issued.
     */
    override suspend fun getAtlasMediaDetails(
        cardSerialNumber: String,
        mediaUnicityId: Int
    ): RentatroAtlasInterfacesMediaInfoWebApiDetails {
        // The card is read before its media details are fetched
        getReadableCard(
            cardSerialNumber,
            mediaUnicityId
        )

        // MediaDetailsListener and MediaDetailsCallback share this continuation, and whichever
        // completes it first decides the outcome. A later cancel on an already resumed
        // continuation returns false and changes nothing.
        return suspendCancellableCoroutine { continuation ->
            val scriptEventNotifier =
                eventNotifierFactory.create(
                    { scriptEventNotifier ->
                        ticketingNFCAndroidSDK.checkAndFetchMediaDetails(
                            cardSerialNumber,
                            mediaUnicityId,
                            true,
                            true,
                            true,
                            true,
                            true,
                            MediaDetailsListener(scriptEventNotifier, continuation)
                        )
                    },
                    { },
                    MediaDetailsCallback(continuation)
                )
            // start is called only once create has returned. The block itself never resumes the
            // continuation, so the caller stays suspended until the listener or the error callback
            // completes it.
            scriptEventNotifier.start()
        }
    }

    /**
     * Asks for saleable items of the single type in ITEM_TYPE, passing userCode first and null as
     * the fifth argument. A null list from the library ends with NfcAtlasItemInvalid. Error code
     * -7 ends with ApiException, and any other code ends with NfcSdkError.
     */
    override suspend fun getAtlasItemApi(
        cardSerialNumber: String,
        mediaUnicityId: Int,
        userCode: String
    ): List<RentatroAtlasInterfacesItemWebApi> {
        return suspendCancellableCoroutine { continuation ->
            val scriptEventNotifier =
                eventNotifierFactory.create(
                    { scriptEventNotifier ->
                        ticketingNFCAndroidSDK.checkAndFetchSaleableItems(
                            userCode,
                            cardSerialNumber,
                            mediaUnicityId,
                            arrayListOf(ITEM_TYPE),
                            null,
                            ItemListListener(scriptEventNotifier, continuation)
                        )
                    },
                    { },
                    ItemApiCallback(continuation)
                )
            scriptEventNotifier.start()
        }
    }

    /**
     * Passes the caller's operations list to startPendingOperation unchanged and returns the media
     * result that UpdateResultListener receives. Error code -12 becomes NfcCardFull, and every
     * other code becomes NfcSdkError.
     */
    override suspend fun getAtlasUpdatableOperations(
        cardSerialNumber: String,
        mediaUnicityId: Int,
        operations: List<RentatroAtlasInterfacesPendingOperation>
    ): RentatroAtlasInterfacesOperationMediaResult {
        return suspendCancellableCoroutine { continuation ->
            val scriptEventNotifier =
                eventNotifierFactory.create(
                    { scriptEventNotifier ->
                        ticketingNFCAndroidSDK.startPendingOperation(
                            cardSerialNumber,
                            mediaUnicityId,
                            operations,
                            UpdateResultListener(scriptEventNotifier, continuation)
                        )
                    },
                    { },
                    UpdatableOperationsCallback(continuation)
                )
            scriptEventNotifier.start()
        }
    }

    /**
     * Returns the list from queryDeliverableItems as received. A null list becomes
     * NfcAtlasOperationListInvalid, error code -7 becomes ApiException, and any other code becomes
     * NfcCardGeneralError.
     */
    override suspend fun getAtlasPendingOperations(
        cardSerialNumber: String,
        mediaUnicityId: Int
    ): List<RentatroAtlasInterfacesPendingOperation> {
        return suspendCancellableCoroutine { continuation ->
            val scriptEventNotifier =
                eventNotifierFactory.create(
                    { scriptEventNotifier ->
                        ticketingNFCAndroidSDK.queryDeliverableItems(
                            cardSerialNumber,
                            mediaUnicityId,
                            PendingListListener(scriptEventNotifier, continuation)
                        )
                    },
                    { },
                    PendingOperationsCallback(continuation)
                )
            scriptEventNotifier.start()
        }
    }


    /**
     * Acts only as a gate: it returns Unit once startReadOperation reports a non-null media
     * result, and the content of that result is discarded.
     */
    suspend fun getReadableCard(cardSerialNumber: String, mediaUnicityId: Int) {
        suspendCancellableCoroutine { continuation ->
            val scriptEventNotifier =
                eventNotifierFactory.create(
                    { scriptEventNotifier ->
                        ticketingNFCAndroidSDK.startReadOperation(
                            cardSerialNumber,
                            mediaUnicityId,
                            ReadableCardListener(scriptEventNotifier, continuation)
                        )
                    },
                    { },
                    ReadableCardCallback(continuation)
                )
            scriptEventNotifier.start()
        }
    }

    /**
     * Maps read error codes to exceptions. For example, code -4 cancels with NfcTagLost, while an
     * unlisted code such as -3 falls through to NfcAtlasMediaResultInvalid.
     */
    private class ReadableCardCallback(
        private val continuation: CancellableContinuation<Unit>
    ) : NfcOperation.ErrorListener {
        override fun onErrorCode(code: Int) {
            // Codes -7 and -6 both lead to NfcSdkError. Only -8 and -4 get their own exception
            // types.
            when (code) {
                -8 -> {
                    continuation.cancel(NfcReadingCardError())
                }
                -7 -> {
                    continuation.cancel(NfcSdkError())
                }
                -6 -> {
                    continuation.cancel(NfcSdkError())
                }
                -4 -> {
                    continuation.cancel(NfcTagLost())
                }
                else -> continuation.cancel(NfcAtlasMediaResultInvalid())
            }
        }
    }

    /**
     * Error mapping for the saleable item request. Here -7 produces the library client's
     * ApiException, built with no arguments, rather than a domain exception.
     */
    private class ItemApiCallback(
        private val continuation: CancellableContinuation<List<RentatroAtlasInterfacesItemWebApi>>
    ) : NfcOperation.ErrorListener {
        override fun onErrorCode(code: Int) {
            when (code) {
                -7 -> {
                    continuation.cancel(ApiException())
                }
                else -> {
                    continuation.cancel(NfcSdkError())
                }
            }
        }
    }

    /**
     * Only code -6 becomes NfcSdkError. Every other code, including -7, becomes
     * NfcManagerApiInvalid, the same exception MediaDetailsListener uses for a null manager.
     */
    private class MediaDetailsCallback(
        private val continuation: CancellableContinuation<RentatroAtlasInterfacesMediaInfoWebApiDetails>
    ) : NfcOperation.ErrorListener {
        override fun onErrorCode(code: Int) {
            when (code) {
                -6 -> {
                    continuation.cancel(NfcSdkError())
                }
                else -> {
                    continuation.cancel(NfcManagerApiInvalid())
                }
            }
        }
    }

    /**
     * For example, code -7 gives ApiException, and -6 falls to the else branch and gives
     * NfcCardGeneralError.
     */
    private class PendingOperationsCallback(
        private val continuation: CancellableContinuation<List<RentatroAtlasInterfacesPendingOperation>>
    ) : NfcOperation.ErrorListener {
        override fun onErrorCode(code: Int) {
            when (code) {
                -7 -> {
                    continuation.cancel(ApiException())
                }
                else -> {
                    continuation.cancel(NfcCardGeneralError())
                }
            }
        }
    }

    /**
     * Code -12 is the only one mapped to a specific exception, NfcCardFull. All other codes become
     * NfcSdkError.
     */
    private class UpdatableOperationsCallback(
        private val continuation: CancellableContinuation<RentatroAtlasInterfacesOperationMediaResult>
    ) : NfcOperation.ErrorListener {
        override fun onErrorCode(code: Int) {
            when (code) {
                -12 -> {
                    continuation.cancel(NfcCardFull())
                }
                else -> {
                    continuation.cancel(NfcSdkError())
                }
            }
        }
    }

    /**
     * Resumes with only the mediaInfoWebApiDetails part of the returned manager. The
     * scriptNotifier is not stored here and is passed to ManagerResultCallback.
     */
    private class MediaDetailsListener(
        scriptNotifier: ScriptEventNotifier,
        private val continuation: CancellableContinuation<RentatroAtlasInterfacesMediaInfoWebApiDetails>
    ) : ManagerResultCallback(scriptNotifier) {
        override fun onResult(errorCode: Int, manager: RentatroAtlasInterfacesMediaManager?) {
            // Only a null manager leads to cancellation here, and the errorCode argument is not
            // consulted.
            if (manager != null) {
                continuation.resume(manager.mediaInfoWebApiDetails)
            } else {
                continuation.cancel(NfcManagerApiInvalid())
            }
        }
    }

    /**
     * Resumes with the list as given, so an empty non-null list counts as success.
     */
    private class PendingListListener(
        scriptNotifier: ScriptEventNotifier,
        private val continuation: CancellableContinuation<List<RentatroAtlasInterfacesPendingOperation>>
    ) : PendingListCallback(scriptNotifier) {
        override fun onResult(
            errorCode: Int,
            list: List<RentatroAtlasInterfacesPendingOperation>?
        ) {
            if (list != null) {
                continuation.resume(list)
            } else {
                continuation.cancel(NfcAtlasOperationListInvalid())
            }
        }
    }

    /**
     * A non-null result only signals success, and Unit is resumed in its place.
     */
    private class ReadableCardListener(
        scriptNotifier: ScriptEventNotifier,
        private val continuation: CancellableContinuation<Unit>
    ) : MediaResultCallback(scriptNotifier) {
        override fun onResult(
            errorCode: Int,
            result: RentatroAtlasInterfacesOperationMediaResult?
        ) {
            if (result != null) {
                continuation.resume(Unit)
            } else {
                continuation.cancel(NfcAtlasMediaResultInvalid())
            }
        }
    }

    /**
     * Unlike ReadableCardListener, this listener resumes with the media result object itself.
     */
    private class UpdateResultListener(
        scriptNotifier: ScriptEventNotifier,
        private val continuation: CancellableContinuation<RentatroAtlasInterfacesOperationMediaResult>
    ) : MediaResultCallback(scriptNotifier) {
        override fun onResult(
            errorCode: Int,
            result: RentatroAtlasInterfacesOperationMediaResult?
        ) {
            if (result != null) {
                continuation.resume(result)
            } else {
                continuation.cancel(NfcUpdateInvalid())
            }
        }
    }

    /**
     * A non-null list completes getAtlasItemApi even when it is empty. A null list cancels with
     * NfcAtlasItemInvalid.
     */
    private class ItemListListener(
        scriptNotifier: ScriptEventNotifier,
        private val continuation: CancellableContinuation<List<RentatroAtlasInterfacesItemWebApi>>
    ) : ItemListCallback(scriptNotifier) {
        override fun onResult(errorCode: Int, list: List<RentatroAtlasInterfacesItemWebApi>?) {
            if (list != null) {
                continuation.resume(list)
            } else {
                continuation.cancel(NfcAtlasItemInvalid())
            }
        }
    }

    companion object {
        /**
         * Wrapped in a one-element list by getAtlasItemApi, so only this item type is requested.
         */
        private const val ITEM_TYPE = "TransportProduct"
    }
}
