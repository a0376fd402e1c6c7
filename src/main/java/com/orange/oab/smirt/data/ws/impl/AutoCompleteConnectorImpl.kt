/*
 * Implements StopPlaceService on top of the autocomplete web API reached through
 * mApiClient.autoCompleteApi. Each public override hands a private Safe method to safeApiCall from
 * AbsConnector, passing NETWORK_ERROR. Each Safe method awaits one Retrofit call and maps the body
 * with StopPlaceMapper into domain models. A Safe method returns Success only when the response is
 * successful and its body data is present; otherwise it returns Failure(SERVER_ERROR). Context
 * supplies localized strings sent as request parameters, and TimeFormatter supplies today's date
 * for the version lookup.
 */
package com.orange.oab.smirt.data.ws.impl

import android.content.Context
import app.api.ApiServiceFactory
import app.model.Result2
import app.model.Result2.Error as Failure
import app.model.Result2.Success
import app.transit.StopPlaceService
import app.util.TimeFormatter
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.domain.model.StopPlaceAutoComplete
import converter.StopPlaceMapper
import fr.passpass.application.android.R
import java.util.Calendar
import retrofit2.awaitResponse

class AutoCompleteConnectorImpl(
    private val context: Context,
    private val mApiClient: ApiServiceFactory,
    private val autoCompleteItemMapper: StopPlaceMapper,
    private val dateHelper: TimeFormatter
) : AbsConnector(), StopPlaceService {

    companion object

    /**
     * Arrival search asks for at most 10 results with no excluded groups. versionId is forwarded
     * as given, including null. The body is read a second time after the null check, so the mapper
     * gets the same data that passed the check.
     */
    private suspend fun autoCompleteForSafe(searchStr: String, versionId: Int?): Result2<List<StartArrivalItem>> {
        val response = mApiClient.autoCompleteApi
            .autoComplete(
                versionId = versionId,
                isArrivalSearch = true,
                searchStr = searchStr,
                nb = 10,
                excludedGroups = emptyList())
            .awaitResponse()

        if (response.isSuccessful && response.body()?.data != null)
            return Success(autoCompleteItemMapper.toArrivals(response.body()?.data!!))

        return Failure(ErrorCode.SERVER_ERROR)
    }

    /**
     * Schedule search always sends a null versionId and sets isArrivalSearch to false. It excludes
     * the groups named by getScheduleLabels and passes a localized word list as removeWordListStr.
     */
    private suspend fun autoCompleteForScheduleSafe(searchStr: String): Result2<List<StopPlaceAutoComplete>> {
        val response = mApiClient.autoCompleteApi
            .autoComplete(
                versionId = null,
                isArrivalSearch = false,
                searchStr = searchStr,
                nb = 10,
                excludedGroups = getScheduleLabels(),
                removeWordListStr = context.getString(R.string.label_for_autocomplete))
            .awaitResponse()

        if (response.isSuccessful && response.body()?.data != null)
            return Success(autoCompleteItemMapper.toAutoCompletes(response.body()?.data!!))

        return Failure(ErrorCode.SERVER_ERROR)
    }

    /**
     * Builds the six group labels in a fixed order: airport, tram, train, ship, metro, bus. They
     * are read from context resources on every call, so they follow the locale of context at call
     * time.
     */
    fun getScheduleLabels(): List<String> {
        return arrayOf(context.getString(R.string.label_web_service_schedule_airport),
            context.getString(R.string.label_web_service_schedule_tram),
            context.getString(R.string.label_web_service_schedule_train),
            context.getString(R.string.label_web_service_schedule_ship),
            context.getString(R.string.label_web_service_schedule_metro),
            context.getString(R.string.label_web_service_schedule_bus)).asList()
    }

    /**
     * Resolves details for a Google Places item and returns that same instance after attachArrival
     * has been given it. Any other item type returns the same SERVER_ERROR failure as a bad
     * response, without any request being made.
     */
    private suspend fun getGooglePlacesLatLngForSafe(item: StartArrivalItem): Result2<StartArrivalItem> {
        // Only Google Places items need their coordinates resolved
        if (item.itemType != StartArrivalItemType.GOOGLE_PLACES)
            return Failure(ErrorCode.SERVER_ERROR)

        val response = mApiClient.autoCompleteApi
            .getSearchResultDetails(searchId = item.searchId)
            .awaitResponse()

        if (response.isSuccessful && response.body()?.data != null) {
            autoCompleteItemMapper.attachArrival(response.body()?.data!!, item)
            return Success(item)
        }

        return Failure(ErrorCode.SERVER_ERROR)
    }

    private suspend fun getStopPlaceTypeSafe(searchId: String): Result2<StopPlace> {
        val response = mApiClient.autoCompleteApi
            .getSearchResult(searchId = searchId)
            .awaitResponse()

        if (response.isSuccessful && response.body()?.data != null)
            return Success(autoCompleteItemMapper.toStopPlace(response.body()!!.data))

        return Failure(ErrorCode.SERVER_ERROR)
    }

    /**
     * Requests the versions released for the current device date, formatted as yyyy-MM-dd. It
     * succeeds only if the body, its data and versionId are all non-null.
     */
    private suspend fun getVersionSafe(): Result2<Int> {
        val response = mApiClient.autoCompleteApi
                .getReleasedVersions(date = dateHelper.formatDate(Calendar.getInstance().time, "yyyy-MM-dd"))
                .awaitResponse()

        if (response.isSuccessful) {
            response.body()?.data?.versionId?.let {
                return Success(it)
            }
        }

        return Failure(ErrorCode.SERVER_ERROR)
    }

    override suspend fun findStopPlace(searchId: String): Result2<StopPlace> {
        // Failures built inside the Safe methods carry SERVER_ERROR; NETWORK_ERROR is only the
        // code handed to safeApiCall.
        return safeApiCall({ getStopPlaceTypeSafe(searchId) }, ErrorCode.NETWORK_ERROR)
    }

    /**
     * The Int returned here is the released versionId from getVersionSafe.
     */
    override suspend fun countStopPlaces(): Result2<Int> {
        return safeApiCall({ getVersionSafe() }, ErrorCode.NETWORK_ERROR)
    }

    override suspend fun searchStopPlaces(searchStr: String): Result2<List<StopPlaceAutoComplete>> {
        return safeApiCall({ autoCompleteForScheduleSafe(searchStr) }, ErrorCode.NETWORK_ERROR)
    }

    /**
     * A null versionId is passed through unchanged to the arrival autocomplete request.
     */
    override suspend fun getStartArrivals(searchStr: String, versionId: Int?): Result2<List<StartArrivalItem>> {
        return safeApiCall({ autoCompleteForSafe(searchStr, versionId) }, ErrorCode.NETWORK_ERROR)
    }

    override suspend fun updateStartArrival(startArrivalItem: StartArrivalItem): Result2<StartArrivalItem> {
        return safeApiCall({ getGooglePlacesLatLngForSafe(startArrivalItem) }, ErrorCode.NETWORK_ERROR)
    }
}
