/*
 * Converts LDM-related transit responses into app and domain models: quality sources become
 * places, line entries become line details, the details and POI responses each become one object,
 * and timetable entries become stop times; all list methods map a list to a list, and only
 * non-null arguments are accepted.
 */
package converter

import app.model.LineDetails
import app.model.Place
import app.model.PoiDetails
import app.model.StopTime
import app.transit.model.LdmDetailsLinesResponseEntity
import app.transit.model.LdmDetailsResponseEntity
import app.transit.model.PoiDetailsResponseEntity
import app.transit.model.QualitySource
import app.transit.model.TimeTableEntry
import com.orange.oab.smirt.domain.model.LdmDetails

interface LdmMapper {
    fun toQualities(ldmQualitiesResponse: List<QualitySource>): List<Place>

    fun toServices(ldmServicesResponse: List<LdmDetailsLinesResponseEntity>): List<LineDetails>

    fun toLdmDetails(ldmDetailsResponse: LdmDetailsResponseEntity): LdmDetails

    fun toLdmPlan(ldmRoutePlanResponse: PoiDetailsResponseEntity): PoiDetails

    fun toLdmLegs(poiLegs: List<TimeTableEntry>): List<StopTime>
}
