/*
 * Translates between the itinerary web service and app models in both directions: toAlertResult
 * builds the search request body, while toAlertDetail and toAlertItem turn status and result
 * responses into ComputationResult and SearchItinerary. Response parsing descends from
 * mapItineraries to mapItinerary, which fans out to the section, cost, shape, modality and
 * car-pooling helpers. Web service codes for status, modality and units are matched against string
 * resources from the injected Resources, so those resources define the accepted values. Date
 * formatters are created per call and passed down rather than kept as fields.
 */
package app.mapper

import android.content.res.Resources
import com.google.android.gms.maps.model.LatLng
import com.orange.oab.smirt.domain.model.SearchItineraryStatus
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.TravelSection
import com.orange.oab.smirt.presentation.Constants
import converter.AlertMapper
import app.model.ComputationResult
import app.model.Cost
import app.model.Disruption
import app.model.GeoPoint
import app.model.Itinerary
import app.model.PersonModel
import app.model.PlaceModel
import app.model.RdexModel
import app.model.SearchItinerary
import app.model.ShapePolyline
import app.model.TravelModality
import app.model.TravelSectionDisruption
import app.model.TripRequest
import app.transit.model.ComputationStatusResponseEntity
import app.transit.model.DetailedCostEntity
import app.transit.model.ItineraryEntity2
import app.transit.model.ModalityEntity
import app.transit.model.CoordinatesEntity
import app.transit.model.RdexJourney
import app.transit.model.RdexPerson
import app.transit.model.RdexPlace
import app.transit.model.RdexResponse
import app.transit.model.SearchItineraryBodyParameter
import app.transit.model.SearchItineraryResponseEntity
import app.transit.model.ShapeEntity
import app.transit.model.TravelSectionEntity
import app.transit.model.TravelSectionDisruptEntity
import fr.passpass.application.android.R
import extensions.empty
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * resources is the only field. Every web service code and display label is looked up through it,
 * so the mapper must be built with Resources that hold those strings.
 */
class TravelSearchMapper(private val resources: Resources) : AlertMapper {

    /**
     * Wraps a computation status poll; the status string goes through parseItineraryStatus, so an
     * unrecognised value comes back as NOT_ACHIEVED.
     */
    override fun toAlertDetail(data: ComputationStatusResponseEntity): ComputationResult {
        return ComputationResult(
            id = data.queryId,
            computationStatus = parseItineraryStatus(data.status),
            message = data.progressMessage
        )
    }

    /**
     * The response's queryId is used both as the version and as the argument handed to
     * mapItineraries.
     */
    override fun toAlertItem(data: SearchItineraryResponseEntity): SearchItinerary {
        return SearchItinerary(
            version = data.queryId,
            status = parseItineraryStatus(data.status),
            segments = mapItineraries(data.queryId, data.list)
        )
    }

    /**
     * Picks the query type from returnTrip: true sends the arrive-soonest label and false sends
     * the leave-latest label, both read from resources.
     */
    override fun toAlertResult(parameters: TripRequest): SearchItineraryBodyParameter {
        var searchModeType: String

        if (parameters.returnTrip) {
            searchModeType = resources.getString(R.string.label_web_service_arrive_soonest)
        } else {
            searchModeType = resources.getString(R.string.label_web_service_leave_latest)
        }


        // Locale.US keeps the formatted departure date in ASCII digits whatever the device locale.
        // With no zone in the pattern, the date is written in the device's default time zone.
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

        // Origin and destination LatLng values go through mapLatLng, and passengerCount is sent as
        // profileId.
        return SearchItineraryBodyParameter(
            origin = mapLatLng(parameters.origin),
            originName = parameters.originName,
            originId = parameters.originDetail,
            destination = mapLatLng(parameters.destination),
            destinationName = parameters.destinationName,
            destinationId = parameters.destinationDetail,
            departureDate = dateTimeFormat.format(parameters.departureDate),
            queryType = searchModeType,
            profileId = parameters.passengerCount
        )
    }

    /**
     * Produces one TravelSectionDisruption per input item, each holding a read-only copy of that
     * item's disruptions in order; a null list returns an empty list.
     */
    fun mapSections(disruptions: List<TravelSectionDisruptEntity>?): List<TravelSectionDisruption> {
        val travelSectionDisruptionList = mutableListOf<TravelSectionDisruption>()
        disruptions?.let {
            for (item in disruptions) {
                val disruptionList = mutableListOf<Disruption>()
                for (disruption in item.disruptions) {
                    disruptionList.add(
                        Disruption(
                            disruption.criticality,
                            disruption.messageRaw,
                            disruption.startDate,
                            disruption.endDate
                        )
                    )
                }
                travelSectionDisruptionList.add(
                    TravelSectionDisruption(item.travelSectionId, disruptionList.toList())
                )
            }
        }
        return travelSectionDisruptionList.toList()
    }

    /**
     * Produces one Cost per detailed cost entry, keyed by travelSectionId and in input order; a
     * null list yields an empty list.
     */
    fun mapEmissions(emissions: List<DetailedCostEntity>?): List<Cost> {
        val costList = mutableListOf<Cost>()
        emissions?.let {
            for (item in emissions) {
                costList.add(
                    Cost(
                        item.travelSectionId,
                        item.cost,
                        item.tariffMessageLink,
                        item.tariffMessageLabel
                    )
                )
            }
        }
        return costList.toList()
    }

    /**
     * Checks the status against resource strings in a fixed order: achieved, then either of two
     * error labels, then criteria-extended. Any other value, including an unknown one, becomes
     * NOT_ACHIEVED. Each branch reads its resource again on every call.
     */
    fun parseItineraryStatus(status: String): SearchItineraryStatus {
        return if (status == resources.getString(R.string.label_web_service_achieved)) {
            SearchItineraryStatus.ACHIEVED
        } else if (status == resources.getString(R.string.label_web_service_error_extension)
            || status == resources.getString(R.string.label_web_service_error)
        ) {
            SearchItineraryStatus.ERROR
        } else if (status == resources.getString(R.string.label_web_service_criteria_extended)) {
            SearchItineraryStatus.EXTENDED_RUNNING
        } else {
            SearchItineraryStatus.NOT_ACHIEVED
        }
    }

    fun mapLatLng(latLng: LatLng) = CoordinatesEntity(latitude = latLng.latitude, longitude = latLng.longitude)

    /**
     * Never returns null: a missing place gives a GeoPoint whose latitude and longitude are both
     * null.
     */
    fun mapLocation(place: CoordinatesEntity?) =
        GeoPoint(latitude = place?.latitude, longitude = place?.longitude)

    /**
     * One formatter is created here and shared by every mapItinerary call in the loop, so the
     * output list matches the input in length and order.
     */
    fun mapItineraries(
        queryId: Int,
        listItinerary: List<ItineraryEntity2>
    ): List<Itinerary> {
        val itineraries = mutableListOf<Itinerary>()
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        for (itinerary in listItinerary) {
            itineraries.add(mapItinerary(itinerary, queryId, dateTimeFormat))
        }
        return itineraries.toList()
    }

    /**
     * The list-valued fields come from helpers that turn a null source list into an empty list, so
     * a missing result, cost or disruptions block yields empty steps, paths, trips, sections or
     * legs.
     */
    fun mapItinerary(
        itineraryEntity: ItineraryEntity2,
        queryId: Int,
        simpleDateFormat: SimpleDateFormat
    ): Itinerary {
        // summary and label pass their unit codes through translateUnit, so known codes show their
        // translated label and any other code is kept unchanged.
        return Itinerary(
            changes = itineraryEntity.result?.itineraryId,
            duration = queryId,
            departureDate = simpleDateFormat.parse(itineraryEntity.result?.startDate),
            arrivalDate = simpleDateFormat.parse(itineraryEntity.result?.arrivalDate),
            title = itineraryEntity.result?.travelDuration,
            summary = translateUnit(itineraryEntity.env?.unitType),
            totalDistance = itineraryEntity.env?.totalEnvironmentalCost,
            label = translateUnit(itineraryEntity.energy?.unitType),
            walkingDistance = itineraryEntity.energy?.totalEnergyValue,
            description = itineraryEntity.cost?.currency,
            price = itineraryEntity.cost?.totalPrice,
            // The screens and favourites read the departure name as endLabel and the arrival name as startAddress.
            endLabel = itineraryEntity.result?.originName,
            startPoint = mapLocation(itineraryEntity.result?.origin),
            startLabel = itineraryEntity.result?.originDescription,
            startAddress = itineraryEntity.result?.destinationName,
            endPoint = mapLocation(itineraryEntity.result?.destination),
            endAddress = itineraryEntity.result?.destinationDescription,
            steps = mapSections(itineraryEntity.disruptions?.sections),
            paths = mapPrices(itineraryEntity.result?.shapes),
            trips = mapTransportModes(itineraryEntity.result?.travelSections),
            sections = mapTravelSections(itineraryEntity.result?.travelSections),
            legs = mapEmissions(itineraryEntity.cost?.detailedCosts),
            rating = itineraryEntity.result?.touristicValue
        )
    }

    /**
     * Null in gives null out at each level of the car-pooling mapping. A missing response,
     * journey, driver, passenger or place yields null for that part only, and the enclosing
     * objects are still built.
     */
    fun mapRoute(response: RdexResponse?): RdexModel? {
        response?.let {
            return RdexModel(
                mapSegment(response.journey)
            )
        }
        return null
    }

    private fun mapSegment(journeys: RdexJourney?): app.model.RdexJourney? {
        journeys?.let {
            return app.model.RdexJourney(
                journeys.url,
                mapPoint(journeys.driver),
                mapPoint(journeys.passenger),
                mapArea(journeys.from),
                mapArea(journeys.to),
            )
        }
        return null
    }

    private fun mapPoint(person: RdexPerson?): PersonModel? {
        person?.let {
            return PersonModel(person.alias, person.seats, person.persons)
        }
        return null
    }

    private fun mapArea(place: RdexPlace?): PlaceModel? {
        place?.let {
            return PlaceModel(it.address, it.city, it.postalCode, it.country)
        }
        return null
    }

    /**
     * Builds one TravelSection per entity in input order. Its modality goes through
     * mapTransportMode with the school status, so its icon and filter match the corresponding
     * entry in trips.
     */
    fun mapTravelSections(travelSections: List<TravelSectionEntity>?): List<TravelSection> {

        // This formatter is separate from the one mapItineraries passes to mapItinerary, because
        // this method receives only the section list.
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val segments = mutableListOf<TravelSection>()

        travelSections?.let {
            for (travelSection in travelSections) {
                // A null schoolStatus is stored as String.empty(). mapTransportMode receives the
                // raw value instead, so a null status matches neither school constant there.
                val segment = TravelSection(
                    travelSectionId = travelSection.travelSectionId,
                    isPayable = travelSection.isPayable,
                    modalityTravel = mapTransportMode(
                        travelSection.modality,
                        travelSection.schoolStatus
                    ),
                    originName = travelSection.origin.name,
                    destinationName = travelSection.destination.name,
                    originDescription = travelSection.origin.description,
                    destinationDescription = travelSection.destination.description,
                    startDate = dateTimeFormat.parse(travelSection.departureDate),
                    arrivalDate = dateTimeFormat.parse(travelSection.arrivalDate),
                    directionName = travelSection.directionName,
                    distance = travelSection.distance,
                    duration = travelSection.duration,
                    lineId = travelSection.lineId,
                    lineShortName = travelSection.lineShortName,
                    networkId = travelSection.networkId,
                    routeShortName =  travelSection.routeShortName,
                    trainNumber = travelSection.trainNumber,
                    accessibilityList = travelSection.accessibility,
                    originLat = travelSection.origin.coordinatesEntity.latitude,
                    originLng = travelSection.origin.coordinatesEntity.longitude,
                    destinationLat = travelSection.destination.coordinatesEntity.latitude,
                    destinationLng = travelSection.destination.coordinatesEntity.longitude,
                    routeHeadSign = travelSection.routeHeadSign,
                    schoolStatus = travelSection.schoolStatus ?: String.empty(),
                    carPoolingDetails = mapRoute(travelSection.carPoolingDetails)
                )
                segments.add(segment)
            }
        }
        return segments.toList()
    }

    /**
     * Chooses one TravelModality by the first matching rule. A school status equal to EXCLUSIVE or
     * MIXED overrides the modality and gives the SCHOOL filter with the scholar card icon;
     * otherwise the modality code is compared with each web service label in turn. The order field
     * receives a drawable resource id.
     */
    fun mapTransportMode(modality: ModalityEntity, schoolStatus: String?): TravelModality {
        val travelModality: TravelModality
        var schoolStatusLabel: String? = null


        // EXCLUSIVE is checked before MIXED. A null or any other schoolStatus leaves the label
        // null, so the modality rules below decide.
        if (schoolStatus == Constants.SchoolStatus.EXCLUSIVE.value) {
            schoolStatusLabel = resources.getString(R.string.label_school_transportation_only);
        } else if (schoolStatus == Constants.SchoolStatus.MIXED.value) {
            schoolStatusLabel = resources.getString(R.string.label_school_transport_allowing_all_audiences);
        }
        if (schoolStatusLabel != null) {
            travelModality = TravelModality(
                name = schoolStatusLabel,
                order = R.drawable.ic_scholar_card,
                filterType = TravelPrefFilterType.SCHOOL
            )
        } else if (modality.modality == resources.getString(R.string.label_web_service_modality_bus)) {
            travelModality = TravelModality(
                name = resources.getString(R.string.content_description_bus),
                order = R.drawable.ic_bus,
                filterType = TravelPrefFilterType.BUS
            )

        } else if (modality.modality == resources.getString(R.string.label_web_service_modality_bike)) {
            // A bike with sharing usage becomes the self-service bike; any other usage, including
            // null, gives the plain bike.
            if (modality.usage == resources.getString(R.string.label_web_service_usage_sharing)) {
                travelModality = TravelModality(
                    name = resources.getString(R.string.content_description_velo_libre_service),
                    order = R.drawable.ic_velo_libre_service,
                    filterType = TravelPrefFilterType.VELO_LIBRE_SERVICE
                )
            } else {
                travelModality = TravelModality(
                    name = resources.getString(R.string.content_description_velo),
                    order = R.drawable.ic_velo,
                    filterType = TravelPrefFilterType.VELO
                )
            }
        } else if (modality.modality == resources.getString(R.string.label_web_service_modality_train)) {
            travelModality = TravelModality(
                name = resources.getString(R.string.content_description_ter),
                order = R.drawable.ic_ter,
                filterType = TravelPrefFilterType.TER
            )

        } else if (modality.modality == resources.getString(R.string.label_web_service_modality_tram)) {
            travelModality = TravelModality(
                name = resources.getString(R.string.content_description_tram),
                order = R.drawable.ic_tram,
                filterType = TravelPrefFilterType.TRAM
            )
        } else if (modality.modality == resources.getString(R.string.label_web_service_modality_driving)) {
            // Driving checks sharing before pooling; a usage matching neither, or a null usage,
            // gives the private car modality.
            if (modality.usage == resources.getString(R.string.label_web_service_usage_sharing)) {
                travelModality = TravelModality(
                    name = resources.getString(R.string.content_description_voiture_libre_service),
                    order = R.drawable.ic_voiture_libre_service,
                    filterType = TravelPrefFilterType.VOITURE_LIBRE_SERVICE
                )
            } else if (modality.usage == resources.getString(R.string.label_web_service_usage_pooling)) {
                travelModality = TravelModality(
                    name = resources.getString(R.string.content_description_covoiture),
                    order = R.drawable.ic_covoiturage,
                    filterType = TravelPrefFilterType.COVOITURE
                )
            } else {
                travelModality = TravelModality(
                    name = resources.getString(R.string.content_description_voiture),
                    order = R.drawable.ic_voiture,
                    filterType = TravelPrefFilterType.VOITURE
                )
            }
        } else if (modality.modality == resources.getString(R.string.label_web_service_modality_metro)) {
            travelModality = TravelModality(
                name = resources.getString(R.string.content_description_metro),
                order = R.drawable.ic_metro,
                filterType = TravelPrefFilterType.METRO
            )

        } else if (modality.modality == resources.getString(R.string.label_web_service_modality_pieton)) {
            travelModality = TravelModality(
                name = resources.getString(R.string.content_description_walk),
                order = R.drawable.ic_walk,
                filterType = TravelPrefFilterType.WALK
            )

        } else if (modality.modality == resources.getString(R.string.label_web_service_modality_ship)) {
            travelModality = TravelModality(
                name = resources.getString(R.string.content_description_ship),
                order = R.drawable.ic_ship,
                filterType = TravelPrefFilterType.SHIP
            )

        } else if (modality.modality == resources.getString(R.string.label_web_service_modality_waiting)) {
            // Waiting sections reuse the walk icon.
            travelModality = TravelModality(
                name = resources.getString(R.string.content_description_attendre),
                order = R.drawable.ic_walk,
                filterType = TravelPrefFilterType.WAITING
            )
        } else {
            // Any modality code not matched above falls back to the same label, walk icon and
            // WAITING filter as an explicit waiting section, so an unknown code never fails.
            travelModality = TravelModality(
                name = resources.getString(R.string.content_description_attendre),
                order = R.drawable.ic_walk,
                filterType = TravelPrefFilterType.WAITING
            )
        }
        return travelModality
    }

    /**
     * Maps each section's modality in input order. mapTravelSections calls mapTransportMode with
     * the same arguments, so trips and sections line up index by index.
     */
    fun mapTransportModes(travelSections: List<TravelSectionEntity>?): List<TravelModality> {
        val transportModes = mutableListOf<TravelModality>()

        travelSections?.let {
            for (travelSection in travelSections) {
                val mode = mapTransportMode(travelSection.modality, travelSection.schoolStatus)
                transportModes.add(mode)
            }
        }
        return transportModes.toList()
    }

    /**
     * Turns each shape entity into a ShapePolyline carrying its travel section id, polyline and
     * distance, in input order; a null list gives an empty list.
     */
    fun mapPrices(costs: List<ShapeEntity>?): List<ShapePolyline> {
        val entries = mutableListOf<ShapePolyline>()
        costs?.let {
            for (cost in costs) {
                val price = ShapePolyline(cost.travelSectionId, cost.polyline, cost.distance)
                entries.add(price)
            }
        }
        return entries.toList()
    }

    /**
     * Returns the translated label for one of eight unit codes read from resources; any other
     * code, or null, comes back unchanged. For example, a unit equal to the litre-per-km resource
     * string returns the litre-per-km translation string.
     */
    fun translateUnit(unit: String?): String? {
        var label = unit
        if (unit == resources.getString(R.string.label_web_service_litre_km)) {
            label = resources.getString(R.string.label_web_service_litre_km_translation)
        } else if (unit == resources.getString(R.string.label_web_service_gallon_miles)) {
            label = resources.getString(R.string.label_web_service_gallon_miles_translation)
        } else if (unit == resources.getString(R.string.label_web_service_dioxyde_km)) {
            label = resources.getString(R.string.label_web_service_dioxyde_km_translation)
        } else if (unit == resources.getString(R.string.label_web_service_dioxyd_miles)) {
            label = resources.getString(R.string.label_web_service_dioxyd_miles_translation)
        } else if (unit == resources.getString(R.string.label_web_service_kwh)) {
            label = resources.getString(R.string.label_web_service_kwh_translation)
        } else if (unit == resources.getString(R.string.label_web_service_particule_fine)) {
            label = resources.getString(R.string.label_web_service_particule_fine_translation)
        } else if (unit == resources.getString(R.string.label_web_service_dioxyde)) {
            label = resources.getString(R.string.label_web_service_dioxyde_translation)
        } else if (unit == resources.getString(R.string.label_web_service_calorie)) {
            label = resources.getString(R.string.label_web_service_calorie_translation)
        }
        return label
    }

}
