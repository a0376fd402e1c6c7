/*
 * Turns transit web-service response entities into the app's detail models: stop details, map
 * places, the lines serving a stop, point-of-interest details and timed departures. Each override
 * is a separate conversion of one response or one list, so calls can come in any order. The only
 * shared state is the Resources instance, and only translateLineType reads it. Each list
 * conversion keeps the input order and gives one output per input item.
 */
package app.mapper

import android.content.res.Resources
import app.model.LineDetails
import app.model.PoiDetails
import app.model.Place
import app.model.StopTime
import app.transit.model.LdmDetailsLinesResponseEntity
import app.transit.model.LdmDetailsResponseEntity
import app.transit.model.TimeTableEntry
import app.transit.model.PoiDetailsResponseEntity
import app.transit.model.QualitySource
import com.orange.oab.smirt.domain.model.LdmDetails
import converter.LdmMapper
import fr.passpass.application.android.R
import java.text.SimpleDateFormat
import java.util.Locale

class DetailsMapper(private val resources: Resources) : LdmMapper {

    /**
     * Compares the raw line type with each web-service label resource in turn and returns the
     * translation of the first one that matches. The label and translation strings are looked up
     * again on every call. The comparison is exact and case-sensitive, so any text that matches no
     * label is returned unchanged and the raw server value is shown.
     */
    private fun translateLineType(lineType: String): String {
        return when (lineType) {
            resources.getString(R.string.label_web_service_bus) -> {
                resources.getString(R.string.label_web_service_bus_translation)
            }

            resources.getString(R.string.label_web_service_cable_car) -> {
                resources.getString(R.string.label_web_service_cable_car_translation)
            }

            resources.getString(R.string.label_web_service_funicular) -> {
                resources.getString(R.string.label_web_service_funicular_translation)
            }

            resources.getString(R.string.label_web_service_gondola) -> {
                resources.getString(R.string.label_web_service_gondola_translation)
            }

            resources.getString(R.string.label_web_service_metro) -> {
                resources.getString(R.string.label_web_service_metro_translation)
            }

            resources.getString(R.string.label_web_service_ship) -> {
                resources.getString(R.string.label_web_service_ship_translation)
            }

            resources.getString(R.string.label_web_service_train) -> {
                resources.getString(R.string.label_web_service_train_translation)
            }

            resources.getString(R.string.label_web_service_tram) -> {
                resources.getString(R.string.label_web_service_tram_translation)
            }

            else -> {
                lineType
            }
        }
    }
    override fun toLdmDetails(ldmDetailsResponseEntity: LdmDetailsResponseEntity): LdmDetails {
        with(ldmDetailsResponseEntity) {
            return LdmDetails(
                funcId = funcId,
                version = version,
                networkName = networkName,
                name = name,
                latitude = coordinatesEntity.latitude,
                longitude = coordinatesEntity.longitude,
                stopPlaceType = stopPlaceType
            )
        }
    }

    override fun toQualities(poiResponseDataItemList: List<QualitySource>): List<Place> {
        return poiResponseDataItemList.map {
            val place =it.mapMarker
            // Only a type of exactly "MobilityPoint" yields a stop place, and every other type
            // becomes a point of interest. A missing latitude or longitude is replaced by 0.0
            // rather than rejected.
            if (place.type=="MobilityPoint") {
                Place.StopPlace2(
                    id = place.funcId,
                    version = place.version,
                    name = place.name,
                    coordinates = com.google.android.gms.maps.model.LatLng(place.coordinates.latitude ?: 0.0, place.coordinates.longitude ?: 0.0),
                    false,
                    null, null, null, null, null, null, null, null,
                    stopPlaceType = place.stopPlaceType
                )
            } else {
                Place.PointOfInterest(
                    id = place.funcId,
                    version = place.version,
                    name = place.name,
                    coordinates = com.google.android.gms.maps.model.LatLng(place.coordinates.latitude ?: 0.0, place.coordinates.longitude ?: 0.0),
                    false,
                    null, null, null, null, null, null,
                    classification = place.classificationCodes
                )
            }
        }
    }

    override fun toServices(ldmDetailsLinesResponseData: List<LdmDetailsLinesResponseEntity>): List<LineDetails> {
        // Builds one LineDetails per line entry, copying every field except the line type, which
        // goes through translateLineType.
        return ldmDetailsLinesResponseData.map {
            LineDetails(
                funcId = it.funcId,
                version = it.version,
                networkName = it.networkName,
                stopId = it.stopId,
                shortName = it.shortName,
                longName = it.longName,
                lineType = translateLineType(it.lineTypes),
                externalId = it.externalId,
                directionNames = it.directionNames
            )
        }.toList()
    }

    override fun toLdmPlan(poiDetailsResponseData: PoiDetailsResponseEntity): PoiDetails {
        with(poiDetailsResponseData) {
            return PoiDetails(
                id = funcId,
                reviewCount = version,
                name = name,
                address = wheelChairAccess,
                phone = complement,
                website = capacity,
                category = openingHours,
                city = description,
                imageUrl = url,
                postalCode = networkName,
                latitude = coordinatesEntity.latitude,
                longitude = coordinatesEntity.longitude
            )
        }
    }

    override fun toLdmLegs(ldmDetailsTimeResponseDataList: List<TimeTableEntry>): List<StopTime> {
        val stopTimeList = mutableListOf<StopTime>()
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // calls or threads. The pattern carries no zone, so times are read in the formatter's
        // default time zone.
        val sdf= SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        ldmDetailsTimeResponseDataList.map {
            val details=it.details

            // A realStopTime that does not begin with the yyyy-MM-dd'T'HH:mm:ss pattern makes
            // parse throw ParseException, which aborts the whole list. Text after the seconds,
            // such as a fraction or an offset, is ignored by parse.
            val stopTime=StopTime(
                lineId=details.lineId,
                directionName=details.directionName,
                routeHeadSign= details.routeHeadSign,
                lineExternalId = details.externalId,
                realStopTime= sdf.parse(details.realStopTime)
            )


            stopTimeList.add(stopTime)
        }
        return stopTimeList.toList()
    }

    companion object

}
