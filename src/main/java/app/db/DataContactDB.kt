/*
 * Holds one contact data entry read by Gson from the capitalized JSON keys DataType, Id and Label.
 */
package app.db

import com.google.gson.annotations.SerializedName

data class DataContactDB(
    @SerializedName("DataType")
    val dataType: Int? = null,
    
    @SerializedName("Id")
    val id: String? = null,

    @SerializedName("Label")
    val label: String? = null
) {
    override fun toString(): String
        = "DataContactDB(dataType=$dataType, id=$id, label=$label)"
}
