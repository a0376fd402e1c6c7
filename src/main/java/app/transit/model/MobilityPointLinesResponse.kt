package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The lines that serve a mobility point.
 */
data class MobilityPointLinesResponse(@c_2("data") val data: List<LdmDetailsLinesResponseEntity>? = null)
