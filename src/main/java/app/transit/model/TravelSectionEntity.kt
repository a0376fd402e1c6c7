/*
 * Gson reads one leg of a journey: its mode, its endpoints, and its dates and duration kept as
 * Strings. Optional line, direction and carpooling details may also be present. The
 * travelSectionIdx key matches the one in DetailedCostEntity, so costs join to legs by that index.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Several JSON keys differ from field names: modalityDescription fills modality,
 * isPayableTransport fills isPayable and accessibilityDegree fills accessibility. Only
 * schoolStatus has a default, so Kotlin callers must pass every other field.
 */
data class TravelSectionEntity (
    @c_2("travelSectionIdx")
    val travelSectionId: Int,
    @c_2("isPayableTransport")
    val isPayable: Boolean,
    @c_2("modalityDescription")
    val modality: ModalityEntity,
    @c_2("origin")
    val origin: OriginDestinationEntity,
    @c_2("destination")
    val destination: OriginDestinationEntity,
    @c_2("distance")
    val distance: Double,
    @c_2("departureDate")
    val departureDate: String,
    @c_2("arrivalDate")
    val arrivalDate: String,
    @c_2("duration")
    val duration: String,
    @c_2("networkId")
    val networkId: Int,
    @c_2("lineId")
    val lineId: Int?,
    @c_2("directionName")
    val directionName: String?,
    @c_2("trainNumber")
    val trainNumber: String?,
    @c_2("accessibilityDegree")
    val accessibility: List<String>?,
    @c_2("routeHeadSign")
    val routeHeadSign: String?,
    @c_2("lineShortName")
    val lineShortName: String?,
    @c_2("routeShortName")
    val routeShortName: String?,
    @c_2("schoolStatus")
    val schoolStatus: String? = null,
    @c_2("touristicValue")
    val touristicValue: Int,
    @c_2("carPoolingDetails")
    val carPoolingDetails: RdexResponse?
)
