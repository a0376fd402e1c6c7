/*
 * Converts disruption responses into Perturbation lists; toPaths also takes an optional distance
 * from the city in kilometres.
 */
package converter

import app.model.Perturbation
import app.transit.model.AllDisruptionResponse
import app.transit.model.DisruptionResponse

interface PathMapper {
    fun toPaths(distanceFromCityKm: Double?, allDisruptions: AllDisruptionResponse): List<Perturbation>
    fun toPathsFrom(disruptionsResponse: DisruptionResponse): List<Perturbation>
}
