/*
 * Retrofit interface that turns a latitude and longitude, sent as query parameters, into a reverse
 * geocode response.
 */
package app.api

import app.transit.model.ReverseGeocodeResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GeocodeApi {

    @GET("MCP.TOP.API/reversegeocode")
    fun reverseGeocode(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
    ): Call<ReverseGeocodeResponse>
}
