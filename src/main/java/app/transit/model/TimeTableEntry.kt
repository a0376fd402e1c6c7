package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One departure of a stop time table.
 */
data class TimeTableEntry(
    @c_2("data") val details: LdmDetailsTimeResponseEntity
)
