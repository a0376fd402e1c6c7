package repository

/**
 * Connection type, session tokens and the time the session token was obtained.
 */
interface TokenRepository {
    fun getConnectionType(): String?
    fun setConnectionType(connection: String?)
    fun clearConnectionType()

    fun getTokenTimestamp(): Long?
    fun saveTokenTimestamp(duration: Long)
    fun clearTokenTimestamp()
    fun getTokenApiDuration(): Long?
    fun setTokenApiDuration(duration: Long)

    fun getToken(): String?
    fun saveToken(token: String)
    fun clearAccessToken()
    fun isConnected(): Boolean
    fun getApiToken(): String?
    fun setApiToken(token: String)
    fun getAnonymousToken(): String?
    fun setAnonymousToken(token: String)
    fun clearAnonymousToken()

    /** The session token, or the anonymous one when no user is connected. */
    fun getSessionId(): String?

    /** The access mode sent to the back end: "ConnectedMedia" for a card read by NFC, else "ConnectedUser". */
    fun getCmptKey(): String

    /** Nothing in the app turns the refresh of the anonymous token off. */
    fun isRefreshDisabled() = false

    val lastTokenTime: Long? get() = getTokenTimestamp()
    fun getLastConnectionTime() = getTokenTimestamp()
    fun setLastConnectionTime(time: Long) = saveTokenTimestamp(time)
    fun clearTokenCache() = clearTokenTimestamp()
    fun saveConnectionType(connection: String?) = setConnectionType(connection)
    fun clearNfcToken() = clearConnectionType()
    fun clearUserId() = clearConnectionType()
    fun getAccessToken() = getToken()
    fun getRefreshToken() = getToken()
    fun getWebAuthToken() = getToken()
    fun clearSessionToken() = clearAccessToken()
    fun clearRefreshToken() = clearAccessToken()
    fun getAuthToken() = getAnonymousToken()
    fun saveAuthToken(token: String) = setAnonymousToken(token)
    fun getLoginToken() = getSessionId()
    fun getRefCntr() = getSessionId()
}
