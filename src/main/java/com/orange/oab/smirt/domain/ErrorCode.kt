/*
 * Lists the failure reasons returned in Result errors. Each one carries an Android string resource
 * id, so the caller can show a localized message for the failure.
 */
package com.orange.oab.smirt.domain

import fr.passpass.application.android.R

/**
 * resId is an R.string identifier, not text. It has to be resolved through Android resources
 * before it can be displayed.
 */
enum class ErrorCode(val resId: Int) {
    /**
     * WebUserConnectorImpl passes this code to safeApiCall with every request.
     */
    NETWORK_ERROR(R.string.error_network),
    /**
     * WebUserConnectorImpl returns this code when a response has a failing status or no body.
     */
    SERVER_ERROR(R.string.error_server_unreachable),
    GEOCODING_ERROR(R.string.error_geocoding),
    PLANNING_TRAVEL_IMPOSSIBLE(R.string.error_traveling),
    UNKNOWN_SUPPORT_ERROR(R.string.error_unknown_card),
    DOWNLOAD_TICKETS_ERROR(R.string.error_download_tickets),
    DISCONNECTION_ERROR(R.string.error_disconnection),
    CARD_NUMBER_EMPTY_ERROR(R.string.error_empty_card_number),
    CARD_DEACTIVATED_ERROR(R.string.error_card_deactivated),
    CARD_EXPIRED_ERROR(R.string.error_card_expired),
    UNKNOWN_ERROR(R.string.error_unknown),
    WRONG_PASSWORD_OR_LOGIN_ERROR(R.string.error_wrong_password_or_login),
    USER_IS_DISABLED_ERROR(R.string.error_user_is_disabled),
    USER_EXPIRED_ERROR(R.string.error_user_expired),
    THIS_ONE_DOES_NOT_CONCERN_YOU_ERROR(R.string.error_this_one_does_not_concern_you),
    USER_BLOCKED_ERROR(R.string.error_user_blocked),
    UNKNOWN_CULTURE_ERROR(R.string.error_unknown_culture),
    NOT_AUTHENTICATED_ERROR(R.string.error_not_authenticated),
    IMPOSSIBLE_TO_DELETE_ACCOUNT_ERROR(R.string.error_account_no_deleted),
}
