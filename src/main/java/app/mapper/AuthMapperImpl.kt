/*
 * Parses a failed authentication response body with Gson and maps the first error's code to a
 * domain ErrorCode, falling back to UNKNOWN_ERROR; it also builds login parameters with a fixed
 * "fr-FR" locale.
 */
package app.mapper

import app.transit.model.AuthParameters
import app.transit.model.AuthResponse
import com.google.gson.Gson
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.presentation.Constants
import converter.ErrorMapper
import logger.Logger
import okhttp3.ResponseBody

class AuthMapperImpl(private val gson: Gson) : ErrorMapper {
    override fun toErrorCode(response: ResponseBody?): ErrorCode {
        try {
            response?.charStream()?.let {
                gson.fromJson(it, AuthResponse::class.java).errors
            }?.firstOrNull()?.code?.let { errorCode ->
                Constants.errorCodesByKey[errorCode]?.let {
                    return it
                }
            }
        } catch (exception: Exception) {
            Logger.error(exception)
        }

        return ErrorCode.UNKNOWN_ERROR
    }

    override fun createSession(login: String, password: String) = AuthParameters(login, password, "fr-FR")
}
