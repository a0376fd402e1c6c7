package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One page of the public traveller profiles.
 */
data class ProfilePageResponse(@c_2("data") val pages: ProfileResponseData? = null)
