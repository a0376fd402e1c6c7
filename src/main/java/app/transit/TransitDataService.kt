/*
 * Suspending transit data lookups, each wrapped in Result2: stop schedule, places between two
 * LatLng points filtered by message types and network ids, traffic infos, ldm details and
 * vehicles.
 */
package app.transit

import app.model.LineDetails
import app.model.Place
import app.model.PoiDetails
import app.model.Result2
import app.model.StopTime
import com.google.android.gms.maps.model.LatLng
import com.orange.oab.smirt.domain.model.LdmDetails

interface TransitDataService {
    suspend fun getStopSchedule(stopId: Long, lineId: Int): Result2<PoiDetails>
    suspend fun getLocations(latLng: LatLng, latLng1: LatLng, messageTypes: List<String>, networkIds: List<String>): Result2<List<Place>>
    /**
     * Here messageTypes is a single Long, while getLocations takes a list of String message types.
     */
    suspend fun getTrafficInfos(
        messageTypes: Long,
        schemaId: Int
    ): Result2<List<LineDetails>>
    suspend fun getLdmDetails(id: Long, lineId: Int): Result2<LdmDetails>
    /**
     * searchDate may be null; the other five arguments are required.
     */
    suspend fun getVehicles(lineId: Long, stopId: Long, sortDir: String, limit: Int, duration: Int, searchDate: String?): Result2<List<StopTime>>
}
