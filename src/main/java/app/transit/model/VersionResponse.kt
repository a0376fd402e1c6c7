package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Gson reads lastClosedVersionId into versionId, which stays null when the key is absent.
 */
data class VersionResponse(
    @c_2("lastClosedVersionId")
    val versionId: Int? = null
)
