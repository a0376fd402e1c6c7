package app.transit

interface AuthService {
    /**
     * Suspends and returns the token as a plain String, not wrapped in Result2.
     */
    suspend fun fetchAuthToken(): String
}
