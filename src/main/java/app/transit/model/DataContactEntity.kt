/*
 * Gson maps the JSON keys DataType, Id and Label onto nullable fields, each null by default.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class DataContactEntity(
    @c_2("DataType")
    val dataType: Int? = null,
    @c_2("Id")
    val id: String? = null,
    @c_2("Label")
    val label: String? = null,

    )
