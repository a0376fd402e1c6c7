/*
 * Converts transit line and direction responses into domain lists; toLines and toLineItems both
 * yield Line, but from different sources, Line2 entries versus LDM line entries.
 */
package converter

import app.transit.model.DirectionResponseEntity
import app.transit.model.Line2
import app.transit.model.LdmDetailsLinesResponseEntity
import com.orange.oab.smirt.domain.model.DirectionDetails
import com.orange.oab.smirt.domain.model.Line

interface LineMapper {
    fun toLines(transportLines: List<Line2>): List<Line>

    fun toDirections(transportLinesResponse: List<DirectionResponseEntity>): List<DirectionDetails>

    fun toLineItems(transportLinesResponse: List<LdmDetailsLinesResponseEntity>): List<Line>
}
