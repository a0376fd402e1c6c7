/*
 * Retrofit interface for profiles: it pages public profiles, lists modality usages, and fetches
 * the details of one profile by its integer id.
 */
package app.api

import app.transit.model.ProfileDetailsResponse
import app.transit.model.ProfilePageResponse
import app.transit.model.ScheduleSource
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileApi {

    /**
     * status defaults to Public, so callers need to pass only skip to page through public
     * profiles.
     */
    @GET("MCP.ID.API/profiles")
    fun getProfilePublic(
        @Query("criteria.skip") skip: Int,
        @Query("criteria.status") status: String = "Public"
    ): Call<ProfilePageResponse>

    @GET("MCP.ID.API/modalityUsages")
    fun getModalityUsages(
        @Query("criteria.onlyPrimary") onlyPrimary: Boolean
    ): Call<ScheduleSource>

    @GET("MCP.ID.API/profiles/{profilId}")
    fun getProfileById(
        @Path("profilId") profilId: Int
    ): Call<ProfileDetailsResponse>

}
