package app.transit

import app.model.Result2
import app.model.TimeStop
import java.util.Date

interface TimeTableService {
    /**
     * date is nullable with no default; id and series default to null.
     */
    suspend fun getTimeTable(stopId: Long, schemaId: Long, date: Date?, id: Int? = null, series: String? = null): Result2<List<TimeStop>>
}
