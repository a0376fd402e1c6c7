package app.transit

import app.model.Result2
import app.model.TravelUsage

interface ModalityService {
    /**
     * forceRefresh defaults to false, so a call without arguments passes false.
     */
    suspend fun getModalities(forceRefresh: Boolean = false): Result2<List<TravelUsage>>
}
