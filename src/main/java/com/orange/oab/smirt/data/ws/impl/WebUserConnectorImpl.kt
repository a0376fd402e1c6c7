/*
 * Implements UserService on top of the web user API. Each public method hands a suspend request to
 * safeApiCall together with NETWORK_ERROR, and the request's reply is converted by UserMapper.
 * Both requests follow the same rule. A successful status with a non-null body becomes
 * Result.Success of the mapped value. A failing status or an empty body becomes
 * Result.Error(SERVER_ERROR).
 */
package com.orange.oab.smirt.data.ws.impl

import app.model.Result2 as Result
import app.model.TextGroup
import app.transit.UserService
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.UserInformation
import converter.UserMapper
import retrofit2.awaitResponse
import app.api.ApiServiceFactory

class WebUserConnectorImpl(
    private val apiClient: ApiServiceFactory,
    private val webUserMapper: UserMapper
) : AbsConnector(), UserService {

    override suspend fun getUserInformation(login: String) = safeApiCall(
        { getSafeUserInformation(login) },
        ErrorCode.NETWORK_ERROR
    )

    /**
     * Fetches the web user by login and maps it to UserInformation.
     */
    suspend fun getSafeUserInformation(login: String): Result<UserInformation> {
        val result = apiClient.webUserApi.getWebUser(login).awaitResponse()
        // The inner return exits the function directly, and the else branches give the value of
        // the outer if expression.
        return if (result.isSuccessful) {
            val webResult = result.body()
            if (webResult != null) {
                return Result.Success(
                    webUserMapper.toUserInformation(webResult)
                )
            } else
                Result.Error(ErrorCode.SERVER_ERROR)
        } else
            Result.Error(ErrorCode.SERVER_ERROR)
    }


    override suspend fun registerUser(information: UserInformation) =
        safeApiCall(
            { modifyUserInformationSafe(information) },
            ErrorCode.NETWORK_ERROR
        )

    /**
     * registerUser goes through here. It sends the mapped entity to updateWebUser, keyed by
     * information.login, and maps the reply to a TextGroup with toUserRecord.
     */
    suspend fun modifyUserInformationSafe(information: UserInformation): Result<TextGroup> {
        val result = apiClient.webUserApi.updateWebUser(information.login, webUserMapper.toUserEntity(information)).awaitResponse()
        return if (result.isSuccessful) {
            val modifyWebUserResponse = result.body()
            if (modifyWebUserResponse != null) {
                return Result.Success(
                    webUserMapper.toUserRecord(modifyWebUserResponse)
                )
            } else
                Result.Error(ErrorCode.SERVER_ERROR)
        } else
            Result.Error(ErrorCode.SERVER_ERROR)
    }


}
