package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The details of one traveller profile.
 */
data class ProfileDetailsResponse(@c_2("data") val profile: ProfilResponseDetailData? = null)
