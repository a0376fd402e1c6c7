/*
 * Holds a paged disruption listing as Gson reads it: data carries paging fields and a list whose
 * entries each wrap one DisruptionDetails. Every property is nullable with a null default, so a
 * missing key gives null and callers must check each level.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class AllDisruptionResponse(
    @c_2("data")
    val data: Data? = null,

    @c_2("errors")
    val errors: List<Any>? = null
) {
    data class Data(
        @c_2("count")
        val count: Double? = null,

        @c_2("skip")
        val skip: Int? = null,

        @c_2("limit")
        val limit: Int? = null,

        @c_2("list")
        val list: List<DisruptionData>? = null,

        @c_2("sortField")
        val sortField: String? = null,

        @c_2("sortDir")
        val sortDir: String? = null
    )

    data class DisruptionData(
        @c_2("data")
        val data: DisruptionDetails? = null
    )

    /**
     * mobilityTypeName is read from the mobilityPointName key, and the disruption reuses
     * DisruptionResponse.Disruption.
     */
    data class DisruptionDetails(
        @c_2("networkName")
        val networkName: String? = null,

        @c_2("lineName")
        val lineName: String? = null,

        @c_2("mobilityPointName")
        val mobilityTypeName: String? = null,

        @c_2("interestPointName")
        val interestPointName: String? = null,

        @c_2("disruption")
        val disruption: DisruptionResponse.Disruption? = null
    )
}
