package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.Network
import converter.NetworkMapper
import app.model.Result2 as Result
import retrofit2.awaitResponse
import app.transit.NetworkService

internal class NetworkConnectorImpl(
        private val apiClient: ApiServiceFactory,
        private val networkMapper: NetworkMapper
) : AbsConnector(), NetworkService {

    override suspend fun getNetworks(): Result<List<Network>> =
            safeApiCall({ getNetworkListSafe() }, ErrorCode.NETWORK_ERROR)

    private suspend fun getNetworkListSafe(): Result<List<Network>> {
        val networks = mutableListOf<Network>()
        var nextPageFrom = 0

        // Fetch pages until the page offset plus its size reaches the total
        do {
            val response = apiClient.networkApi
                    .getNetworkList(nextPageFrom)
                    .awaitResponse()

            // A failed page ends the whole fetch, and pages already collected are discarded.
            if (!response.isSuccessful || response.body()?.page == null) {
                return Result.Error(ErrorCode.SERVER_ERROR)
            }

            val itemsReturned = response.body()!!.page!!.limit
            val totalItems = response.body()!!.page!!.count
            // The offset comes from the server's page, then advances by limit. For example, skip
            // 20 with limit 10 gives 30, and the loop stops once 30 reaches count.
            nextPageFrom = response.body()!!.page!!.skip

            networks.addAll(networkMapper.toNetworks(response.body()!!.page!!))
            nextPageFrom += itemsReturned

        } while (nextPageFrom < totalItems)

        return Result.Success(networks)
    }
}
