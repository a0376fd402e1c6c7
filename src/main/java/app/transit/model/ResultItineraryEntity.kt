/*
 * Carries one itinerary result that Gson parses, with nested coordinate, modality, shape and
 * travel-section entities.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The JSON key departureDate fills startDate and id fills itineraryId; Gson sets fields by
 * reflection, so a missing key can leave a non-null property null.
 */
data class ResultItineraryEntity(
    @c_2 ("id") val itineraryId: Int,
    @c_2 ("departureDate") val startDate: String,
    @c_2 ("arrivalDate") val arrivalDate: String,
    @c_2 ("travelDuration") val travelDuration: String,
    @c_2 ("originDescription") val originDescription: String,
    @c_2 ("originName") val originName: String,
    @c_2 ("origin") val origin: CoordinatesEntity,
    @c_2 ("destinationDescription") val destinationDescription: String,
    @c_2 ("destinationName") val destinationName: String,
    @c_2 ("destination") val destination: CoordinatesEntity,
    @c_2 ("modalities") val modalities: List<ModalityEntity>,
    @c_2 ("shapes") val shapes: List<ShapeEntity>,
    @c_2 ("travelSections") val travelSections: List<TravelSectionEntity>,
    @c_2 ("touristicValue") val touristicValue: Double
)
