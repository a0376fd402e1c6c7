/*
 * Declares stop and place search calls made through apiRetrofit; Retrofit leaves out of the URL
 * any query argument passed as null.
 */
package app.api

import app.transit.model.AutoCompleteResponse
import app.transit.model.GooglePlacesResponse
import app.transit.model.StopPlaceResponse
import app.transit.model.VersionResponseData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AutoCompleteApi {
    /**
     * The Boolean is sent as criteria.enableGeocoder, and each list entry becomes its own
     * criteria.stopPlaceTypes parameter.
     */
    @GET("MCP.TOP.API/search/autocomplete")
    fun autoComplete(
        @Query("criteria.versionId") versionId: Int?,
        @Query("criteria.enableGeocoder") isArrivalSearch: Boolean,
        @Query("criteria.name") searchStr: String?,
        @Query("criteria.limit") nb: Int,
        @Query("criteria.stopPlaceTypes") excludedGroups: List<String>?,
        @Query("criteria.strategy") removeWordListStr: String? = null
    ): Call<AutoCompleteResponse>

    @GET("MCP.TOP.API/search/result/{searchId}")
    fun getSearchResult(
        @Path("searchId") searchId: String
    ): Call<StopPlaceResponse>

    @GET("MCP.VER.API/funcversions/released")
    fun getReleasedVersions(
        @Query("date") date: String
    ): Call<VersionResponseData?>

    /**
     * Same endpoint as getSearchResult, decoded into a different type, so the caller chooses the
     * shape it expects.
     */
    @GET("MCP.TOP.API/search/result/{searchId}")
    fun getSearchResultDetails(
        @Path("searchId") searchId: String
    ): Call<GooglePlacesResponse?>
}
