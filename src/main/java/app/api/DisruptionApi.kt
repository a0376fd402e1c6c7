/*
 * Declares disruption queries for the whole topology, one line or one network. All of them default
 * to French culture and omit any date bound left null.
 */
package app.api

import app.transit.model.AllDisruptionResponse
import app.transit.model.DisruptionResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DisruptionApi {
    /**
     * Requests 20 entries by default; the value passed as page is sent unchanged as criteria.skip,
     * and only Validated entries are asked for unless status is given.
     */
    @GET("MCP.EVT.API/disruptions/topology")
    fun getAllDisruptions(
        @Query("criteria.startDate") fromDate: String? = null,
        @Query("criteria.endDate") toDate: String? = null,
        @Query("_culture_") culture: String = "fr-FR",
        @Query("criteria.limit") limit: Int = 20,
        @Query("criteria.skip") page: Int = 0,
        @Query("criteria.status") status: String = "Validated"
    ): Call<AllDisruptionResponse>

    /**
     * The Int id fills the path segment; getNetworkDisruptions works the same way for a network
     * id.
     */
    @GET("MCP.EVT.API/disruptions/lines/{id}")
    fun getLineDisruptions(
        @Path("id") lineId: Int,
        @Query("criteria.startDate") fromDate: String? = null,
        @Query("criteria.endDate") toDate: String? = null,
        @Query("_culture_") culture: String = "fr-FR"
    ): Call<DisruptionResponse>

    @GET("MCP.EVT.API/disruptions/networks/{id}")
    fun getNetworkDisruptions(
        @Path("id") networkId: Int,
        @Query("criteria.startDate") fromDate: String? = null,
        @Query("criteria.endDate") toDate: String? = null,
        @Query("_culture_") culture: String = "fr-FR"
    ): Call<DisruptionResponse>
}
