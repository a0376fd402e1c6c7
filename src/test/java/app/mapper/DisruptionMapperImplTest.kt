/*
 * Checks that DisruptionMapperImpl merges the network and line disruptions of one
 * DisruptionResponse. A disruption whose id and impact type are already present is not repeated.
 */
package app.mapper

import app.transit.model.DisruptionResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class DisruptionMapperImplTest {

    /**
     * Builds one JSON entry; key names the object that holds networkName and name, "network" or
     * "line".
     */
    private fun item(id: Int, type: String, key: String) = """
        {"disruption": {"id": $id, "summary_raw": "Travaux $id", "startDate": "2026-01-01T00:00:00",
          "impacts": [{"typeImpacted": "$type", "description": "impact $id"}], "typeName": "Works"},
         "$key": {"networkName": "Réseau", "name": "Nom $id"}}"""

    @Test
    fun categoriesMergeWithoutRepeatingADisruptionOfTheSameImpactType() {
        val response = Gson().fromJson("""{"data": {
            "networkDisruptions": [${item(1, "Network", "network")}],
            "lineDisruptions": [${item(1, "Network", "line")}, ${item(1, "Line", "line")}, ${item(2, "Line", "line")}]}}""",
            DisruptionResponse::class.java)

        val perturbations = DisruptionMapperImpl().toPathsFrom(response)

        // Four entries give three results: the line entry with id 1 and type Network repeats the
        // network one and is dropped, while id 1 with type Line is kept.
        assertEquals(listOf(1, 1, 2), perturbations.map { it.severity })
        assertEquals(listOf("Nom 1", "Réseau", "Réseau"), perturbations.map { it.description })
        assertEquals("impact 2", perturbations[2].steps?.single()?.url)
    }
}
