/*
 * Deletes a web user. removeAccountSafe sends the access token and cmpt key read from the token
 * repository, together with the user's login and user code, and turns the boolean reply into a
 * Result. isUserEligible, the interface entry point, runs that request through safeApiCall with
 * NETWORK_ERROR as its error code.
 */
package com.orange.oab.smirt.data.ws.impl

import app.api.ApiServiceFactory
import app.model.Result2 as Result
import app.transit.EligibilityService
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.UserInformation
import retrofit2.awaitResponse
import repository.TokenRepository

class RemoveAccountConnectorImpl(
    private val apiClient: ApiServiceFactory,
    private val tokenRepository: TokenRepository
) : AbsConnector(), EligibilityService {

    private suspend fun removeAccountSafe(information: UserInformation): Result<Boolean> {
        val response = apiClient.removeAccountApi.removeWebUser(
            sessionId = tokenRepository.getAccessToken(),
            accessMode = tokenRepository.getCmptKey(),
            login = information.login,
            userCode = information.userCode
        ).awaitResponse()

        // A failed status, an empty body and a body of false all mean the account was not deleted.
        // As a result, a Success returned below always carries true.
        if (!response.isSuccessful || response.body() == null || !response.body()!!) {
            return Result.Error(ErrorCode.IMPOSSIBLE_TO_DELETE_ACCOUNT_ERROR)
        }

        return response.body()?.let { Result.Success(it) }
            ?: Result.Error(ErrorCode.IMPOSSIBLE_TO_DELETE_ACCOUNT_ERROR)
    }

    override suspend fun isUserEligible(userInformation: UserInformation): Result<Boolean> {
        return safeApiCall(
            call = { removeAccountSafe(userInformation) },
            errorMessage = ErrorCode.NETWORK_ERROR
        )
    }
}
