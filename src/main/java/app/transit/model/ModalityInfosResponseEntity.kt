/*
 * Pairs a modality with its speed and integer percentage, all three declared non-null.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class ModalityInfosResponseEntity(
    @c_2("modality") val modality: String,

    @c_2("speed") val speed: String,

    @c_2("percentage") val percentage: Int,
)
