/*
 * Implements PreferenceService on top of the loadingApi and profileApi endpoints of
 * ApiServiceFactory. Each override passes one of the *Safe methods to safeApiCall, with
 * ErrorCode.NETWORK_ERROR as the code. Each *Safe method awaits a Retrofit call and maps the body
 * with TripMapper or PreferenceMapper into Result.Success. It returns Result.Error(SERVER_ERROR)
 * when the response is unsuccessful or lacks the data it needs. Public profiles are fetched page
 * by page and gathered into one local list before being returned.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.TripPreferences as ProfileDetails
import app.model.ProfilePublic as ProfilePublicId
import app.model.Result2 as Result
import app.model.TravelUsage
import app.transit.PreferenceService
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.SpeedModalityInfos
import com.orange.oab.smirt.domain.model.UserPreference
import converter.PreferenceMapper
import converter.TripMapper
import retrofit2.awaitResponse

class ProfileConnectorImpl(
    private val mApiClient: ApiServiceFactory,
    private val loadingMapper: TripMapper,
    private val mPostProfileMapper: PreferenceMapper
) : AbsConnector(), PreferenceService {

    override suspend fun savePreference(
        userPreference: UserPreference,
        modalityUsageList: List<TravelUsage>,
        speedModalityInfos: List<SpeedModalityInfos>
    ): Result<Int> {
        return safeApiCall({ postProfilePrivateSafe(userPreference, modalityUsageList, speedModalityInfos) }, ErrorCode.NETWORK_ERROR)
    }

    override suspend fun getAlerts(): Result<List<ProfilePublicId>> {
        return safeApiCall({ getProfilePublicSafe() }, ErrorCode.NETWORK_ERROR)
    }

    override suspend fun getStopDetail(profilId: Int): Result<ProfileDetails> {
        return safeApiCall({ getProfilDetailsSafe(profilId) }, ErrorCode.NETWORK_ERROR)
    }

    private suspend fun getProfilDetailsSafe(profilId: Int): Result<ProfileDetails> {
        val response = mApiClient.loadingApi.getProfileById(profilId).awaitResponse()
        // The body is read before the status check, but Success is returned only when the call
        // succeeded and both the body and its profile are non-null. Every other case falls through
        // to SERVER_ERROR.
        response.body()?.profile?.let {
            if (response.isSuccessful) return Result.Success(loadingMapper.toTripDetail(it))
        }
        return Result.Error(ErrorCode.SERVER_ERROR)
    }

    /**
     * Pages start at offset 0 and continue while offset + count < total. For example, total 45
     * with pages of 20 requests offsets 0, 20 and 40. The last page holds 5, and 40 + 20 >= 45,
     * so all 45 profiles are returned.
     */
    suspend fun getProfilePublicSafe(): Result<List<ProfilePublicId>> {
        // This list is local, so each call starts empty and collects the mapped profiles of every
        // page.
        val stopTimes: MutableList<ProfilePublicId> = mutableListOf()
        var result = mApiClient.loadingApi.getProfilePublic(0).awaitResponse()
        // request the following pages until every profile has been collected
        while (true) {
            // A failed response or missing pages on any page, including the first, breaks out to
            // SERVER_ERROR and discards the profiles gathered from earlier pages.
            val resultPage = if (result.isSuccessful) result.body()?.pages else null
            if (resultPage != null) {
                // The page's limit serves as the page size, its count as the total and its skip as
                // the offset of this page.
                val count = resultPage.limit
                val total = resultPage.count
                val offset = resultPage.skip
                stopTimes.addAll(loadingMapper.toStopTimes(resultPage.profileList))
                if (offset + count < total) {
                    // The next offset advances by the page's limit, not by how many profiles the
                    // page actually held.
                    result = mApiClient.loadingApi.getProfilePublic(offset + count).awaitResponse()
                    continue
                } else {
                    return Result.Success(stopTimes)
                }
            } else {
                break
            }
        }
        return Result.Error(ErrorCode.SERVER_ERROR)
    }

    suspend fun postProfilePrivateSafe(
        preference: UserPreference,
        modalityUsages: List<TravelUsage>,
        speedModalityInfos: List<SpeedModalityInfos>
    ): Result<Int> {
        // PreferenceMapper merges the preference, usages and speed infos into one request body.
        // The id of the stored profile is then read back from the response body.
        val response = mApiClient.profileApi.postPrivateProfile(
            mPostProfileMapper.toPreference(preference, modalityUsages, speedModalityInfos)
        ).awaitResponse()
        response.body()?.let {
            if (response.isSuccessful) return Result.Success(it.profilId)
        }
        return Result.Error(ErrorCode.SERVER_ERROR)
    }

}
