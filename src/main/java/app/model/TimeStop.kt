/*
 * Pairs a stop time with a direction name, and the stop and line ids are optional.
 */
package app.model

import java.util.Date

data class TimeStop(
    val timeStop: Date,
    val directionName: String,
    val stopId: Long? = null,
    val lineId: Long? = null,
)
