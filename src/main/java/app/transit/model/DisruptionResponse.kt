/*
 * Gson model of a disruption query reply: an optional data block plus an errors list. The data
 * block holds four disruption lists, split by network, line, journey and mobility point. Each list
 * entry pairs a Disruption with a Detail that names where it applies. Every property defaults to
 * null, so keys missing from the JSON stay null instead of failing.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class DisruptionResponse(
    @c_2("data")
    val data: Data? = null,
    @c_2("errors")
    val errors: List<Any>? = null
) {
    data class Data(
        @c_2("networkDisruptions")
        val networkDisruptions: List<BaseDisruption>? = null,
        @c_2("lineDisruptions")
        val lineDisruptions: List<BaseDisruption>? = null,
        @c_2("journeyDisruptions")
        val journeyDisruptions: List<BaseDisruption>? = null,
        @c_2("mobilityPointDisruptions")
        val mobilityPointDisruptions: List<BaseDisruption>? = null
    )

    data class Disruption(
        @c_2("id")
        val id: Int? = null,
        @c_2("startDate")
        val startDate: String? = null,
        @c_2("endDate")
        val endDate: String? = null,
        @c_2("summary")
        val summary: String? = null,
        @c_2("summary_raw")
        val summaryRaw: String? = null,
        @c_2("description")
        val description: String? = null,
        @c_2("description_raw")
        val descriptionRaw: String? = null,
        @c_2("impacts")
        val impacts: List<Impacts>? = null,
        @c_2("typeName")
        val typeName: String? = null
    )

    data class Detail(
        @c_2("networkName")
        val networkName: String? = null,
        @c_2("name")
        val name: String? = null,
    )

    /**
     * The alternate names let the single detail field read whichever of network, line, journey or
     * mobilityPoint an entry carries. This is why all four lists can share this one type.
     */
    data class BaseDisruption(
        @c_2("disruption")
        val disruption: Disruption? = null,
        @c_2(value = "network", alternate = ["line", "journey", "mobilityPoint"])
        val detail: Detail? = null,
    )

    data class Impacts(
        @c_2("typeImpacted")
        val typeImpacted: String? = null,
        @c_2("description")
        val description: String? = null
    )
}
