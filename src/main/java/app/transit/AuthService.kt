package app.transit

interface AuthService {
    /**
     * Suspends and returns the token as a plain String, not wrapped in Result2; null when none came.
     */
    suspend fun fetchAuthToken(): String?
}
