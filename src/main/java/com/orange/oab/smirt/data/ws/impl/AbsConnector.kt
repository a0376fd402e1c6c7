package com.orange.oab.smirt.data.ws.impl

import com.orange.oab.smirt.domain.ErrorCode
import app.model.Result2 as Result

abstract class AbsConnector {

    /**
     * Any exception from connection becomes Result.Error(errorCode) and the exception itself is
     * dropped.
     */
    suspend fun <T> safeApiCall(
            connection: suspend () -> Result<T>,
            errorCode: ErrorCode = ErrorCode.NETWORK_ERROR
    ): Result<T> {
        return try {
            connection()
        } catch (e: Exception) {
            Result.Error(errorCode)
        }
    }
}
