/*
 * Turns an optional raw response body into an ErrorCode, and builds AuthParameters from
 * credentials.
 */
package converter

import app.transit.model.AuthParameters
import com.orange.oab.smirt.domain.ErrorCode
import okhttp3.ResponseBody as i0_2

interface ErrorMapper {
    fun toErrorCode(jsonError: i0_2?): ErrorCode

    fun createSession(login: String, password: String): AuthParameters
}
