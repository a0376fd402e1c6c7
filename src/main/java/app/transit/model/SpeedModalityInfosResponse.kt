package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The walking and cycling speeds a profile can choose from.
 */
data class SpeedModalityInfosResponse(@c_2("data") val modalityInfos: List<ModalityInfosResponseEntity>? = null)
