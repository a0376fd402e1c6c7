/*
 * Describes the data payload of a disruption notification, which Gson maps from capitalised JSON
 * keys to camel-case properties.
 */
package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so a key missing from the JSON leaves that property null.
 */
data class NotifDisruptionDataModel(
    @c_2("Id")
    val id: String?,
    @c_2("FuncId")
    val funcId: String?,
    @c_2("TypeName")
    val typeName: String?,
    @c_2("Criticality")
    val criticality: String?,
    @c_2("ObjectType")
    val objectType: String?,
    @c_2("ObjectName")
    val objectName: String?,
    @c_2("NetworkCode")
    val networkCode: String?,
    @c_2("NetworkName")
    val networkName: String?,
    @c_2("Summary")
    val summary: String?,
    @c_2("StartDate")
    val startDate: String?,
    @c_2("EndDate")
    val endDate: String?,
    @c_2("Url")
    val url: String?,
)
