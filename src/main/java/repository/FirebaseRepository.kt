package repository

/**
 * The push token given by Firebase.
 */
interface FirebaseRepository {
    fun getToken(): String?
    fun saveToken(token: String?)

    fun getPushToken() = getToken()
    fun getUserId() = getToken()
}
