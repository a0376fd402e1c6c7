/*
 * Sealed outcome type; both error cases extend Result2<Nothing>, so they fit any Result2<T>.
 */
package app.model

import com.orange.oab.smirt.domain.ErrorCode

sealed class Result2<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result2<T>()
    data class Error(val errorCode: ErrorCode) : Result2<Nothing>()
    data class StringError(val message: String) : Result2<Nothing>()
}
