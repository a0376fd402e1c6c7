package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * One traveller profile of a profile page.
 */
data class Profile(
    @c_2("data") val detail: ProfilePublicResponse
)
