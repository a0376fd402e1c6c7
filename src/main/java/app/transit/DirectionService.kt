/*
 * Suspending direction and line lookups, each wrapped in Result2; the first two take the same Long
 * and Int coordinate pair.
 */
package app.transit

import app.model.Result2
import com.orange.oab.smirt.domain.model.DirectionDetails
import com.orange.oab.smirt.domain.model.Line

interface DirectionService {
    suspend fun getDirections(lat: Long, lng: Int): Result2<List<DirectionDetails>>
    suspend fun getLines(lat: Long, lng: Int): Result2<List<Line>>
    suspend fun getLinesByStop(stopId: Long, lineId: Int): Result2<List<Line>>
}
