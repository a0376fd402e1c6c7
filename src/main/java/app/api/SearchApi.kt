/*
 * Retrofit interface that searches inside a latitude and longitude box, filtered by types,
 * classification codes and stop place types, with limit and skip for paging.
 */
package app.api

import app.transit.model.SearchResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {

    /**
     * Retrofit sends each List parameter as the same query key repeated once for each element, and
     * an empty list adds no key.
     */
    @GET("MCP.TOP.API/search")
    fun search(
        @Query("criteria.boxPosition.topLeftLatitude") topLeftLatitude: Double,
        @Query("criteria.boxPosition.topLeftLongitude") topLeftLongitude: Double,
        @Query("criteria.boxPosition.bottomRightLatitude") bottomRightLatitude: Double,
        @Query("criteria.boxPosition.bottomRightLongitude") bottomRightLongitude: Double,
        @Query("criteria.types") types: List<String>,
        @Query("criteria.classificationsCodes") classificationsCodes: List<String>,
        @Query("criteria.stopPlaceTypes") stopPlaceTypes: List<String>,
        @Query("criteria.limit") limit: Int,
        @Query("criteria.skip") skip: Int,
    ): Call<SearchResponse>
}
