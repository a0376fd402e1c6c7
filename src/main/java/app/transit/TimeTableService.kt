package app.transit

import app.model.Result2
import app.model.TimeStop
import java.util.Date

interface TimeTableService {
    /**
     * date is required; limit and directionName default to null.
     */
    suspend fun getTimeTable(lineId: Long, stopId: Long, date: Date, limit: Int? = null, directionName: String? = null): Result2<List<TimeStop>>
}
