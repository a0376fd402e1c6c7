/*
 * Retrofit interface that lists networks page by page.
 */
package app.api

import app.transit.model.NetworksResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface NetworkApi {

    /**
     * Kotlin defaults let callers pass only skip, and isTopological is then sent as true and
     * culture as fr-FR.
     */
    @GET("MCP.TOP.API/networks")
    fun getNetworkList(
        @Query("networkCriteria.skip") skip: Int,
        @Query("networkCriteria.isTopological") isTopological: Boolean = true,
        @Query("culture") culture: String = "fr-FR"
    ): Call<NetworksResponse>

}
