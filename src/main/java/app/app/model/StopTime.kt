/*
 * Data record of one stop time for a line and direction; toString prints the fields under the
 * LdmTimesStop label, while equality stays generated from all five.
 */
package app.model

import java.util.Date

data class StopTime(val lineId: Long,
                    val directionName: String,
                    val routeHeadSign: String,
                    val lineExternalId: String,
                    val realStopTime: Date) {

    override fun toString(): String =
        "LdmTimesStop(lineId=$lineId, directionName=$directionName, routeHeadSign=$routeHeadSign, " +
            "lineExternalId=$lineExternalId, realStopTime=$realStopTime)"
}
