package app.transit

import app.model.Result2
import app.model.TravelUsage

interface ModalityService {
    /**
     * onlyPrimary defaults to false, so a call without arguments asks for every modality.
     */
    suspend fun getModalities(onlyPrimary: Boolean = false): Result2<List<TravelUsage>>
}
