package app.transit

import app.model.Perturbation
import app.model.Result2

interface RouteService {
    suspend fun getRoutesByStop(id: Int, startDate: String?, endDate: String?): Result2<List<Perturbation>>
    /**
     * Unlike the stop and area lookups, this takes no id but a skip offset for paging.
     */
    suspend fun getRoutesByLine(startDate: String?, endDate: String?, skip: Int): Result2<List<Perturbation>>
    suspend fun getRoutesByArea(id: Int, startDate: String?, endDate: String?): Result2<List<Perturbation>>
}
