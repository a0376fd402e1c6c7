/*
 * Checks TravelSearchMapper on one itinerary search response parsed with Gson. The single result
 * becomes one itinerary with mapped sections, modes, shape, carbon unit and disruption step. The
 * computation status strings map to SearchItineraryStatus values. The mapper is built from the app
 * resources, so the test runs under Robolectric.
 */
package app.mapper

import org.robolectric.RuntimeEnvironment
import app.transit.model.SearchItineraryResponseEntity
import com.google.gson.Gson
import com.orange.oab.smirt.domain.model.SearchItineraryStatus
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TravelSearchMapperTest {

    private val mapper = TravelSearchMapper(RuntimeEnvironment.getApplication().resources)

    /**
     * Builds one travel section; a null school writes schoolStatus as JSON null, otherwise the
     * value is quoted, as with "Exclusive".
     */
    private fun section(index: Int, modality: String, school: String?) = """
        {"travelSectionIdx": $index, "isPayableTransport": false,
         "modalityDescription": {"modality": "$modality", "use": "Personal"},
         "origin": {"description": "Gare", "name": "Gare", "position": {"latitude": 50.6, "longitude": 3.0}},
         "destination": {"description": "Place", "name": "Place", "position": {"latitude": 50.7, "longitude": 3.1}},
         "distance": 800.0, "departureDate": "2026-01-05T08:00:00", "arrivalDate": "2026-01-05T08:10:00",
         "duration": "00:10:00", "networkId": 1, "lineShortName": "L1",
         "schoolStatus": ${school?.let { "\"$it\"" }}, "touristicValue": 0}"""

    /**
     * One result with three sections: Walk, Bus, and Bus with school status Exclusive. Only
     * section 1 has a shape, a detailed cost and a disruption.
     */
    private val travelResults = """
        {"queryId": 7, "computationStatus": "Achieved", "list": [{
          "result": {"id": 3, "departureDate": "2026-01-05T08:00:00", "arrivalDate": "2026-01-05T08:20:00",
            "travelDuration": "00:20:00", "originDescription": "Gare", "originName": "Gare",
            "origin": {"latitude": 50.6, "longitude": 3.0}, "destinationDescription": "Place",
            "destinationName": "Place", "destination": {"latitude": 50.7, "longitude": 3.1}, "modalities": [],
            "shapes": [{"travelSectionIdx": 1, "polyline": "_p~iF~ps|U", "distance": 800.0}],
            "travelSections": [${section(0, "Walk", null)}, ${section(1, "Bus", null)}, ${section(2, "Bus", "Exclusive")}],
            "touristicValue": 0.0},
          "environment": {"unitType": "gCO2", "totalEnvironmentalCost": 120.0},
          "cost": {"totalPrice": 1.8, "detailedCosts": [{"travelSectionIdx": 1, "cost": 1.8}], "currency": "EUR"},
          "disruptions": {"sections": [{"travelSectionIdx": 1, "disruptions": [
            {"criticality": "High", "message_raw": "Travaux", "startDate": "2026-01-01", "endDate": "2026-02-01"}]}]},
          "energy": {"unitType": "kWh", "totalEnergyValue": 2.0}, "roadSheets": []}]}"""

    @Test
    fun travelResultsBecomeItinerariesWithTheirSectionsModesAndDisruptions() {
        val result = mapper.toAlertItem(Gson().fromJson(travelResults, SearchItineraryResponseEntity::class.java))

        assertEquals(SearchItineraryStatus.ACHIEVED, result.status)
        val itinerary = result.segments.single()
        // The mapped endLabel holds the origin name Gare, and startAddress holds the destination
        // name Place.
        assertEquals("Gare", itinerary.endLabel)
        assertEquals("Place", itinerary.startAddress)
        // The unit type gCO2 comes out as the text "g de CO2".
        assertEquals("g de CO2", itinerary.summary)
        // A Bus section whose school status is Exclusive maps to SCHOOL, not BUS.
        assertEquals(listOf(TravelPrefFilterType.WALK, TravelPrefFilterType.BUS, TravelPrefFilterType.SCHOOL),
            itinerary.sections.map { it.modalityTravel.filterType })
        // Section 1 ends at the destination latitude 50.7, compared with no tolerance.
        assertEquals(50.7, itinerary.sections[1].destinationLat, 0.0)
        // The polyline string of the only shape is kept as the path label, unchanged.
        assertEquals("_p~iF~ps|U", itinerary.paths.single().label)
        // The one disruption block gives one step, which carries section index 1 and its single
        // disruption.
        assertEquals(1, itinerary.steps.single().sectionNumber)
        assertEquals(1, itinerary.steps.single().sections.size)
    }

    @Test
    fun statusStringsOfTheComputation() {
        assertEquals(SearchItineraryStatus.ERROR, mapper.parseItineraryStatus("Error"))
        assertEquals(SearchItineraryStatus.EXTENDED_RUNNING, mapper.parseItineraryStatus("CriteriaExtended"))
        // Running is reported as NOT_ACHIEVED, while CriteriaExtended gets EXTENDED_RUNNING.
        assertEquals(SearchItineraryStatus.NOT_ACHIEVED, mapper.parseItineraryStatus("Running"))
    }
}
