package com.orange.oab.smirt.data.ws.impl

import com.orange.oab.smirt.domain.ErrorCode
import app.model.Result2 as Result

abstract class AbsConnector {

    /**
     * Any exception from call becomes Result.Error(errorMessage) and the exception itself is
     * dropped.
     */
    suspend fun <T : Any> safeApiCall(
            call: suspend () -> Result<T>,
            errorMessage: ErrorCode = ErrorCode.NETWORK_ERROR
    ): Result<T> {
        return try {
            call()
        } catch (e: Exception) {
            Result.Error(errorMessage)
        }
    }
}
