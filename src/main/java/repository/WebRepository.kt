package repository

/**
 * Whether the web pages already hold a session, so that their URLs need no single sign-on.
 */
interface WebRepository {
    fun clearSso()
    fun isSsoEnabled(): Boolean
    fun setSsoEnabled(enabled: Boolean)

    val isConnected: Boolean get() = isSsoEnabled()
    var isUpdateRequired: Boolean
        get() = isSsoEnabled()
        set(value) = setSsoEnabled(value)
    fun clearWebData() = clearSso()
    fun clearWebSession() = clearSso()
    fun refresh() = clearSso()
}
