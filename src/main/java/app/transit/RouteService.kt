package app.transit

import app.model.Perturbation
import app.model.Result2

interface RouteService {
    suspend fun getRoutesByStop(stopId: Int, query: String, state: String): Result2<List<Perturbation>>
    /**
     * Unlike the stop and area lookups, this takes a String id and an Int gpsCode.
     */
    suspend fun getRoutesByLine(lineId: String, query: String, gpsCode: Int): Result2<List<Perturbation>>
    suspend fun getRoutesByArea(areaId: Int, query: String, state: String): Result2<List<Perturbation>>
}
