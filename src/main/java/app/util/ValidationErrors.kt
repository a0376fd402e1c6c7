/*
 * Each check returns a string resource id for the first validation error it finds, or null when
 * the input passes.
 */
package app.util

import com.orange.oab.smirt.domain.model.StartArrivalItem

import fr.passpass.application.android.R

object ValidationErrors {

fun getProfileIdError(id: Int?): Int? =
    if (id == null) R.string.error_profil_id else null

/**
 * Checks run in order: missing start, then missing arrival, then equal searchId; the void variant
 * below uses the same order with different messages for the missing cases.
 */
fun getStartArrivalError(start: StartArrivalItem?, arrival: StartArrivalItem?) = when {
    start == null -> R.string.error_start_incorrect
    arrival == null -> R.string.error_arrival_incorrect
    start.searchId == arrival.searchId -> R.string.error_start_arrival_different
    else -> null
}

 fun getStartArrivalVoidError(start: StartArrivalItem?, arrival: StartArrivalItem?) : Int? {
    return when {
        start == null -> R.string.error_start_void
        arrival == null -> R.string.error_arrival_void
        start.searchId == arrival.searchId -> R.string.error_start_arrival_different
        else -> null
    }
}

}
