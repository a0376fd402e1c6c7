/*
 * Models one line record with its ids, version, network, stop, short and long names, type and
 * direction names.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The JSON key lineType fills the property lineTypes, so the annotation, not the property name,
 * sets the key.
 */
data class LdmDetailsLinesResponseEntity(
    @c_2("funcId") val funcId: Long,
    @c_2("version") val version: Int,
    @c_2("networkName") val networkName: String,
    @c_2("stopId") val stopId: Int,
    @c_2("shortName") val shortName: String,
    @c_2("longName") val longName: String,
    @c_2("lineType") val lineTypes: String,
    @c_2("externalId") val externalId: String,
    @c_2("directionNames") val directionNames: List<String>,
)
