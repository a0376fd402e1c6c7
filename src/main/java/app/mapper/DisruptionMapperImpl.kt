/*
 * Turns transit disruption responses into flat lists of Perturbation records, storing disruption
 * data in Perturbation fields by fixed position (title holds the summary, description a network or
 * detail name, effect and impact the start and end dates, action the raw description, contact the
 * type name). toPaths feeds the all-disruptions list to addNetworkDisruptions. toPathsFrom feeds
 * four categories, one after another, to addLineDisruptions. Every add first checks the list built
 * so far, so entries added earlier block later ones that match them.
 */
package app.mapper

import app.model.Link
import app.model.Perturbation
import app.transit.model.AllDisruptionResponse
import app.transit.model.DisruptionResponse
import converter.PathMapper

/**
 * DisruptionMapperImpl class
 */

class DisruptionMapperImpl: PathMapper {
    /**
     * The fresh list means index 0 is never a duplicate here, so the rating t always lands on the
     * first entry when one exists; a null data or list gives an empty result.
     */
    override fun toPaths(t: Double?, entity: AllDisruptionResponse): MutableList<Perturbation> =
        mutableListOf<Perturbation>().also {
            addNetworkDisruptions(t, it, entity.data?.list)
        }


    /**
     * Call order matters: an entry is skipped when any earlier entry, from this or a previous
     * category, has the same id and the same first impacted type, so the earliest category wins.
     */
    override fun toPathsFrom(entity: DisruptionResponse): List<Perturbation> =
        mutableListOf<Perturbation>().also {
            addLineDisruptions(it, entity.data?.networkDisruptions)
            addLineDisruptions(it, entity.data?.lineDisruptions)
            addLineDisruptions(it, entity.data?.journeyDisruptions)
            addLineDisruptions(it, entity.data?.mobilityPointDisruptions)
        }



    /**
     * Index counts positions in list, not entries added, so the rating goes only to the element at
     * position 0 and is dropped if that element is skipped as a duplicate.
     */
    fun addNetworkDisruptions(t: Double?, disruptions: MutableList<Perturbation>, list: List<AllDisruptionResponse.DisruptionData?>?) {
        list?.forEachIndexed { index, disruptionData ->
            if (!containsNetworkDisruption(disruptions, disruptionData)) {
                // Only the first entry carries the rating
                if (index == 0) {
                    // severity holds the disruption id, and containsNetworkDisruption compares
                    // against it, so both branches must keep it there.
                    disruptions.add(
                        Perturbation(
                            rating = t,
                            severity = disruptionData?.data?.disruption?.id,
                            title = disruptionData?.data?.disruption?.summaryRaw,
                            description = disruptionData?.data?.networkName,
                            startDate = disruptionData?.data?.lineName,
                            endDate = disruptionData?.data?.mobilityTypeName,
                            cause = disruptionData?.data?.interestPointName,
                            effect = disruptionData?.data?.disruption?.startDate,
                            impact = disruptionData?.data?.disruption?.endDate,
                            action = disruptionData?.data?.disruption?.descriptionRaw,
                            steps = disruptionData?.data?.disruption.mapTargets(),
                            contact = disruptionData?.data?.disruption?.typeName
                        )
                    )
                } else {
                    // Same mapping as the branch above, with rating left at its default.
                    disruptions.add(
                        Perturbation(
                            severity = disruptionData?.data?.disruption?.id,
                            title = disruptionData?.data?.disruption?.summaryRaw,
                            description = disruptionData?.data?.networkName,
                            startDate = disruptionData?.data?.lineName,
                            endDate = disruptionData?.data?.mobilityTypeName,
                            cause = disruptionData?.data?.interestPointName,
                            effect = disruptionData?.data?.disruption?.startDate,
                            impact = disruptionData?.data?.disruption?.endDate,
                            action = disruptionData?.data?.disruption?.descriptionRaw,
                            steps = disruptionData?.data?.disruption.mapTargets(),
                            contact = disruptionData?.data?.disruption?.typeName
                        )
                    )
                }
            }
        }
    }

    /**
     * Only id, title, description, dates, action, steps and contact are set; startDate, endDate
     * and cause keep their defaults. Example: a first impact of type "Line" gives
     * detail.networkName as description, while "Network", an unknown type or no impacts at all
     * gives detail.name.
     */
    fun addLineDisruptions(disruptions: MutableList<Perturbation>, list: List<DisruptionResponse.BaseDisruption?>?) {
        list?.forEach { disruption ->
            if (!containsLineDisruption(disruptions, disruption))
                disruptions.add(
                    Perturbation(
                        severity = disruption?.disruption?.id,
                        title = disruption?.disruption?.summaryRaw,
                        // The description depends on the type of the first impacted object
                        description = when (disruption?.disruption?.impacts?.firstOrNull()?.typeImpacted) {
                            "Network" -> disruption?.detail?.name
                            "Line"  -> disruption?.detail?.networkName
                            "Journey" -> disruption?.detail?.networkName
                            "MobilityPoint" -> disruption?.detail?.networkName
                            else -> disruption?.detail?.name
                        },
                        effect = disruption?.disruption?.startDate,
                        impact = disruption?.disruption?.endDate,
                        action = disruption?.disruption?.descriptionRaw,
                        steps = disruption?.disruption.mapTargets(),
                        contact = disruption?.disruption?.typeName
                    )
                )
        }
    }


    /**
     * One Link per impact, in impact order, built from typeImpacted and description; a null
     * receiver or null impacts gives an empty list. Because the order is kept, steps[0] matches
     * the first impact, which containsLineDisruption compares against.
     */
    fun DisruptionResponse.Disruption?.mapTargets() =
        mutableListOf<Link>().also { targets ->
            this?.impacts?.forEach { impact ->
                targets.add(Link(impact.typeImpacted, impact.description))
            }
        }

    /**
     * Compares only the severity field, so entries of either origin with the same id count as
     * matches; a null id never matches.
     */
    fun containsNetworkDisruption(disruptions: List<Perturbation>, data: AllDisruptionResponse.DisruptionData?) = disruptions.any {
        val id = data?.data?.disruption?.id
        id != null && it.severity == id
    }

    // Same disruption id and same type for the first impacted object
    fun containsLineDisruption(disruptions: List<Perturbation>, disruption: DisruptionResponse.BaseDisruption?) =
        with(
            disruption?.disruption?.impacts?.firstOrNull()?.typeImpacted
        ) {
            // Here this is the candidate's first impact type. A null type, or an existing entry
            // with no first step label, never matches, so disruptions without impacts are always
            // added. Example: an existing id 7 whose first step label is "Line" blocks a new id 7
            // whose first impact is "Line", but not one whose first impact is "Network".
            disruptions.any {
                this != null && it.steps?.firstOrNull()?.label != null &&
                        it.severity == disruption?.disruption?.id &&
                        it.steps?.get(0)?.label == this
            }
        }

}
