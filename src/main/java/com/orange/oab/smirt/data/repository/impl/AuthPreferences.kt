/*
 * Stores authentication state in SharedPreferences under fixed keys: connection type,
 * connected-user token, anonymous token, API token, a token timestamp and an API token duration.
 * Each getter reads its own key and removes that key when the read throws. ClassCastException and
 * the two Gson parse exceptions then give null, while any other exception is rethrown.
 * isConnected, getSessionId and getCmptKey read through these getters, so they get the same
 * cleanup. Writes go through the core-ktx edit block, which updates the in-memory values at once
 * and writes them to disk asynchronously.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import extensions.defaultValue
import extensions.hasContent
import logger.Logger
import repository.TokenRepository

/**
 * Authentication local repository
 * Local implementation of authentication data storage
 *
 */
class AuthPreferences(private val sharedPreferences: SharedPreferences) : TokenRepository {
    /**
     * Unlike the other getters, this one does not log the exception before handling it.
     */
    override fun getConnectionType(): String? =
        try {
            sharedPreferences.getString(CONNECTION_TYPE_KEY, null)
        } catch (exception: Exception) {
            // A ClassCastException here means the key holds a value that is not a String. Removing
            // the key lets the next call return null instead of failing again.
            when (exception) {
                is ClassCastException,
                is JsonParseException,
                is JsonSyntaxException -> {
                    sharedPreferences.edit {
                        remove(CONNECTION_TYPE_KEY)
                    }

                    null
                }
                else -> {
                    sharedPreferences.edit {
                        remove(CONNECTION_TYPE_KEY)
                    }

                    // The key is removed even on this path, so a caller that retries after the
                    // rethrow finds the key absent.
                    throw exception
                }
            }
        }

    /**
     * Passing null makes putString drop the key, so getConnectionType then returns null and
     * getCmptKey falls back to its default branch.
     */
    override fun setConnectionType(connection: String?) {
        sharedPreferences.edit {
            putString(CONNECTION_TYPE_KEY, connection)
        }
    }

    /**
     * Stored under the key that getTokenTimestamp reads and clearTokenTimestamp removes.
     */
    override fun saveTokenTimestamp(duration: Long) {
        sharedPreferences.edit {
            putLong(TOKEN_DURATION_KEY, duration)
        }
    }

    override fun saveToken(token: String) {
        sharedPreferences.edit {
            putString(CONNECTED_TOKEN_KEY, token)
        }
    }

    /**
     * Read back by getTokenApiDuration, which handles a value of the wrong type the same way the
     * String getters do.
     */
    override fun setTokenApiDuration(duration: Long) {
        sharedPreferences.edit {
            putLong(TOKEN_API_DURATION_KEY, duration)
        }
    }

    override fun clearTokenTimestamp() {
        sharedPreferences.edit {
            remove(TOKEN_DURATION_KEY)
        }
    }

    override fun clearAnonymousToken() {
        sharedPreferences.edit {
            remove(ANONYMOUS_TOKEN_KEY)
        }
    }

    /**
     * Same recovery pattern as getConnectionType, except that the exception is logged first.
     */
    override fun getApiToken(): String? =
        try {
            sharedPreferences.getString(TOKEN_API_KEY, null)
        } catch (exception: Exception) {
            Logger.logException(exception)

            when (exception) {
                is ClassCastException,
                is JsonParseException,
                is JsonSyntaxException -> {
                    sharedPreferences.edit {
                        remove(TOKEN_API_KEY)
                    }

                    null
                }
                else -> {
                    sharedPreferences.edit {
                        remove(TOKEN_API_KEY)
                    }

                    throw exception
                }
            }
        }

    override fun getToken(): String? =
            try {
                sharedPreferences.getString(CONNECTED_TOKEN_KEY, null)
            } catch (exception: Exception) {
                Logger.logException(exception)

                when (exception) {
                    is ClassCastException,
                    is JsonParseException,
                    is JsonSyntaxException -> {
                        sharedPreferences.edit {
                            remove(CONNECTED_TOKEN_KEY)
                        }

                        null
                    }
                    else -> {
                        sharedPreferences.edit {
                            remove(CONNECTED_TOKEN_KEY)
                        }

                        throw exception
                    }
                }
            }

    override fun setApiToken(token: String) {
        sharedPreferences.edit {
            putString(TOKEN_API_KEY, token)
        }
    }

    override fun getAnonymousToken(): String? =
            try {
                sharedPreferences.getString(ANONYMOUS_TOKEN_KEY, null)
            } catch (exception: Exception) {
                Logger.logException(exception)

                when (exception) {
                    is ClassCastException,
                    is JsonParseException,
                    is JsonSyntaxException -> {
                        sharedPreferences.edit {
                            remove(ANONYMOUS_TOKEN_KEY)
                        }

                        null
                    }
                    else -> {
                        sharedPreferences.edit {
                            remove(ANONYMOUS_TOKEN_KEY)
                        }

                        throw exception
                    }
                }
            }

    /**
     * Only CONNECTION_NFC maps to ConnectedMedia. Anonymous, user, null and any unknown connection
     * type all give ConnectedUser.
     */
    override fun getCmptKey() =
            when (getConnectionType()) {
                CONNECTION_ANONYMOUS -> "ConnectedUser"
                CONNECTION_USER -> "ConnectedUser"
                CONNECTION_NFC -> "ConnectedMedia"
                else -> "ConnectedUser"
            }

    /**
     * Declared without override. getSessionId uses it to decide whether to fall back to the
     * anonymous token.
     */
    fun hasAnonymousToken() = getAnonymousToken().hasContent()

    /**
     * The result depends only on the connected-user token, not on the anonymous one.
     */
    override fun isConnected() = getToken().hasContent()

    /**
     * Leaves the anonymous token in place, so getSessionId can return that token afterwards.
     */
    override fun clearAccessToken() {
        sharedPreferences.edit {
            remove(CONNECTED_TOKEN_KEY)
        }
    }

    /**
     * Prefers the connected-user token. The anonymous token is used only when isConnected is
     * false, and null results when neither check passes. For example, with both tokens stored, the
     * connected-user token is returned. Each branch rereads preferences, so a value stored with
     * the wrong type is cleared on the way.
     */
    override fun getSessionId() =
            when {
                isConnected() -> getToken()
                hasAnonymousToken() -> getAnonymousToken()
                else -> null
            }

    /**
     * If a String was stored under this key, getLong throws ClassCastException. The handler then
     * removes the key and returns null, so the next call gets the read default.
     */
    override fun getTokenTimestamp(): Long? =
            try {
                sharedPreferences.getLong(TOKEN_DURATION_KEY, Long.defaultValue())
            } catch (exception: Exception) {
                Logger.logException(exception)

                when (exception) {
                    is ClassCastException,
                    is JsonParseException,
                    is JsonSyntaxException -> {
                        sharedPreferences.edit {
                            remove(TOKEN_DURATION_KEY)
                        }

                        null
                    }
                    else -> {
                        sharedPreferences.edit {
                            remove(TOKEN_DURATION_KEY)
                        }

                        throw exception
                    }
                }
            }

    /**
     * Follows the same rules as getTokenTimestamp: default when absent, null only after a
     * mismatched value is cleared.
     */
    override fun getTokenApiDuration(): Long? =
            try {
                sharedPreferences.getLong(TOKEN_API_DURATION_KEY, Long.defaultValue())
            } catch (exception: Exception) {
                Logger.logException(exception)
                when (exception) {
                    is ClassCastException,
                    is JsonParseException,
                    is JsonSyntaxException -> {
                        sharedPreferences.edit {
                            remove(TOKEN_API_DURATION_KEY)
                        }

                        null
                    }
                    else -> {
                        sharedPreferences.edit {
                            remove(TOKEN_API_DURATION_KEY)
                        }

                        throw exception
                    }
                }
            }

    /**
     * Overwrites any earlier anonymous token. hasAnonymousToken, and through it getSessionId, then
     * see the new value.
     */
    override fun setAnonymousToken(token: String) {
        sharedPreferences.edit {
            putString(ANONYMOUS_TOKEN_KEY, token)
        }
    }

    override fun clearConnectionType() {
        sharedPreferences.edit {
            remove(CONNECTION_TYPE_KEY)
        }
    }

    /**
     * These key names identify stored data, so renaming one leaves values saved under the old name
     * unread. The three CONNECTION_ values are compared only in getCmptKey.
     */
    companion object {
        private const val CONNECTION_TYPE_KEY = "CONNECTION_TYPE_KEY"
        private const val TOKEN_DURATION_KEY = "TOKEN_DURATION_KEY"
        private const val TOKEN_API_DURATION_KEY = "TOKEN_API_DURATION_KEY"
        private const val CONNECTED_TOKEN_KEY = "CONNECTED_TOKEN_KEY"
        private const val ANONYMOUS_TOKEN_KEY = "ANONYMOUS_TOKEN_KEY"
        private const val TOKEN_API_KEY = "TOKEN_API_KEY"
        private const val CONNECTION_ANONYMOUS = "CONNECTION_ANONYMOUS"
        private const val CONNECTION_USER = "CONNECTION_USER"
        private const val CONNECTION_NFC = "CONNECTION_NFC"
    }
}
