/*
 * Holds a profile summary: its id, its name and whether it is the default.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class ProfilePublicResponse(
    @c_2("profileId") val profileId: Int,

    @c_2("name") val name: String,

    @c_2("isDefault") val isDefault: Boolean,
)
