/*
 * Suspending stop place calls: find one by String id, count them, search by query for autocomplete
 * entries, and read or update start-arrival items. getStartArrivals accepts a null count.
 */
package app.transit

import app.model.Result2
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.domain.model.StopPlaceAutoComplete

interface StopPlaceService {
    suspend fun findStopPlace(id: String): Result2<StopPlace>
    suspend fun countStopPlaces(): Result2<Int>
    suspend fun searchStopPlaces(query: String): Result2<List<StopPlaceAutoComplete>>
    suspend fun getStartArrivals(parameter: String, count: Int?): Result2<List<StartArrivalItem>>
    suspend fun updateStartArrival(item: StartArrivalItem): Result2<StartArrivalItem>
}
