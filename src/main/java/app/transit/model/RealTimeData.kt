package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Gson reads live counts of free slots, PRM slots and vehicles, with inService kept as a String.
 * Each field may be absent and null.
 */
data class RealTimeData(
    @c_2("inService")
    val inService: String? = null,
    @c_2("availableSlots")
    val availableSlots: Int? = null,
    @c_2("availablePRMSlots")
    val availablePRMSlots: Int? = null,
    @c_2("availableVehicles")
    val availableVehicles: Int? = null,
)
