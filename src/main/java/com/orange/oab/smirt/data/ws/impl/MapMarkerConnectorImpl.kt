/*
 * Loads transit data (lines and details of a mobility point, interest point details, realtime
 * timetables and map markers inside a bounding box) through Retrofit calls and turns the response
 * bodies into app models with LdmMapper. Each public override wraps a private suspend helper in
 * safeApiCall, inherited from AbsConnector, and passes NETWORK_ERROR to it. Each helper returns
 * SERVER_ERROR when the HTTP response is unsuccessful or its body has no data. Marker loading
 * pages through search results, using the count of places collected so far as the next offset.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.LineDetails
import app.model.Place
import app.model.PoiDetails
import app.model.Result2
import app.model.StopTime
import app.transit.TransitDataService
import com.google.android.gms.maps.model.LatLng
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.LdmDetails
import converter.LdmMapper
import retrofit2.awaitResponse

class MapMarkerConnectorImpl(private val apiClient: ApiServiceFactory, private val mapMarkerMapper: LdmMapper) : AbsConnector(), TransitDataService {

    companion object {
        /**
         * Page size sent with every search request; with count 2500 and full pages, requests go
         * out at offsets 0, 1000 and 2000.
         */
        private const val LIMIT = 1000
    }

    /**
     * The return inside let leaves the function early, so an unsuccessful response and a null body
     * or data both end at the same SERVER_ERROR.
     */
    private suspend fun getListLdmDetailLinesSafe(funcId: Long, date: Int): Result2<List<LineDetails>>{
        val response = apiClient.ldmApi.getMobilityPointLines(funcId, date).awaitResponse()
        if(response.isSuccessful){
            response.body()?.data?.let {
                return Result2.Success(mapMarkerMapper.toServices(it))
            }
        }

        return Result2.Error(ErrorCode.SERVER_ERROR)
    }

    private suspend fun getListLdmDetailSafe(funcId: Long, date: Int): Result2<LdmDetails>{
        val response = apiClient.ldmApi.getMobilityPoints(funcId, date).awaitResponse()
        if(response.isSuccessful){
            response.body()?.data?.let {
                return Result2.Success(mapMarkerMapper.toLdmDetails(it))
            }
        }

        return Result2.Error(ErrorCode.SERVER_ERROR)
    }


    /**
     * Arguments are forwarded to getRealtimeTimeTable in the same order, and the nested data.list
     * must be non-null for a Success.
     */
    private suspend fun getListTimeStopSafe(idCarpPoint1 : Long,
                                            funcId: Long,
                                            sortDir : String,
                                            limit : Int,
                                            time : Int,
                                            date : String?): Result2<List<StopTime>>{
        val response = apiClient.ldmApi.getRealtimeTimeTable(idCarpPoint1, funcId, sortDir, limit, time, date).awaitResponse()
        if(response.isSuccessful){
            response.body()?.data?.list?.let {
                return Result2.Success(mapMarkerMapper.toLdmLegs(it))
            }
        }

        return Result2.Error(ErrorCode.SERVER_ERROR)
    }

    /**
     * Same pattern as the helpers above, but it calls poiApi and maps with toLdmPlan.
     */
    private suspend fun getPoiDetailSafe(funcId: Long, date: Int) : Result2<PoiDetails>{
        val response = apiClient.poiApi.getInterestPoints(funcId, date).awaitResponse()
        if(response.isSuccessful){
            response.body()?.data?.let {
                return Result2.Success(mapMarkerMapper.toLdmPlan(it))
            }
        }

        return Result2.Error(ErrorCode.SERVER_ERROR)
    }


    private suspend fun loadNearestMapMarkerSafe(
        topLeftLatLng: LatLng, bottomRightLatLng: LatLng,
        classificationCodesList: List<String>, stopPlaceTypesList: List<String>
    ): Result2<List<Place>> {
        // marker types to request, depending on which filters are set
        val types = ArrayList<String>()
        // If both filter lists are empty, types stays empty and the search is still sent with no
        // types.
        if (!stopPlaceTypesList.isEmpty()) {
            types.add("MobilityPoints")
        }
        if (!classificationCodesList.isEmpty()) {
            types.add("InterestPoint")
        }

        val response = buildNearestMapMarkersRequest(
            topLeftLatLng, bottomRightLatLng, types, classificationCodesList, stopPlaceTypesList,0).awaitResponse()

        if (!response.isSuccessful) {
            return Result2.Error(ErrorCode.SERVER_ERROR)
        }

        // A missing first-page list is an error, but a missing count falls back to 0, so paging is
        // skipped and only the first page is returned.
        val list = response.body()?.data?.itemList ?: return Result2.Error(ErrorCode.SERVER_ERROR)
        val count = response.body()?.data?.count?: 0
        val nearestPlaces: MutableList<Place> = ArrayList()

        nearestPlaces.addAll(mapMarkerMapper.toQualities(list))

        // debut de la pagination
        while (nearestPlaces.size < count) {
            // The next offset is the number of mapped places collected so far; after a first page
            // of 1000, the next request asks from 1000.
            val starIndex = nearestPlaces.size

            val offsetResponse = buildNearestMapMarkersRequest(
                topLeftLatLng, bottomRightLatLng, types, classificationCodesList, stopPlaceTypesList,starIndex).awaitResponse()

            // A failed later page does not turn into an error: the loop stops and the places
            // gathered so far are returned as Success.
            if (!offsetResponse.isSuccessful) {
                break
            }

            val offsetList = offsetResponse.body()?.data?.itemList?: break

            val offsetPlaces = mapMarkerMapper.toQualities(offsetList)
            // Stops the loop when the server reports a count larger than what it actually
            // delivers, which would otherwise repeat the request forever.
            if (offsetPlaces.isEmpty()) {
                break
            }

            nearestPlaces.addAll(offsetPlaces)
        }

        return Result2.Success(nearestPlaces)
    }

    /**
     * Not suspending, because it only builds the Retrofit Call; callers run it with awaitResponse.
     * Only the offset changes between pages.
     */
    private fun buildNearestMapMarkersRequest(
        topLeftLatLng: LatLng, bottomRightLatLng: LatLng, types: List<String>,
        classificationCodesList: List<String>, stopPlaceTypesList: List<String>, offset: Int
    ) = apiClient.searchApi.search(
        topLeftLatLng.latitude, topLeftLatLng.longitude, bottomRightLatLng.latitude, bottomRightLatLng.longitude,
        types, classificationCodesList, stopPlaceTypesList, LIMIT, offset
    )

    /**
     * The version argument is forwarded as the date parameter of getInterestPoints.
     */
    override suspend fun getStopSchedule(funcId: Long, version: Int): Result2<PoiDetails> {
        return safeApiCall(
            { getPoiDetailSafe(funcId,version) }, ErrorCode.NETWORK_ERROR
        )
    }

    override suspend fun getLocations(topLeftLatLng: LatLng,
                                          bottomRightLatLng: LatLng, classificationCodesList: List<String>,
                                          stopPlaceTypesList: List<String>):Result2<List<Place>> {
        return safeApiCall(
            {loadNearestMapMarkerSafe(topLeftLatLng, bottomRightLatLng, classificationCodesList, stopPlaceTypesList) }, ErrorCode.NETWORK_ERROR
        )
    }

    /**
     * Like getStopSchedule and getLdmDetails, this passes version straight through as the date
     * argument of the ldmApi call.
     */
    override suspend fun getTrafficInfos(funcId: Long, version: Int):Result2<List<LineDetails>> {
        return safeApiCall(
            { getListLdmDetailLinesSafe(funcId, version) }, ErrorCode.NETWORK_ERROR
        )
    }

    override suspend fun getLdmDetails(funcId: Long, version: Int):Result2<LdmDetails> {
        return safeApiCall(
            { getListLdmDetailSafe(funcId, version) }, ErrorCode.NETWORK_ERROR
        )
    }

    /**
     * lineId goes in as idCarpPoint1, stopId as funcId and duration as time, so these positions
     * must match getRealtimeTimeTable.
     */
    override suspend fun getVehicles(lineId: Long,
                                                   stopId: Long,
                                                   sortDir: String,
                                                   limit: Int,
                                                   duration: Int,
                                                   searchDate: String?):Result2<List<StopTime>> {
        return safeApiCall(
            { getListTimeStopSafe(lineId, stopId, sortDir, limit, duration, searchDate) }, ErrorCode.NETWORK_ERROR
        )
    }

}
