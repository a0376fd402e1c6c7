/*
 * Builds the app's Retrofit services from three Retrofit instances that share one disk cache and
 * one logging setup. Property initializers run top to bottom, so the order is fixed: the plain
 * authentication service is built first, then the cookie interceptor that needs it, then the API
 * client that installs both interceptors. A call through the API client can make AuthInterceptor
 * run a PKCE authorize-and-token exchange on the plain service. It then retries the request with
 * the new token cookie and saves the token and its time in the token repository.
 * shouldRefreshToken reads that time to decide on the next refresh.
 */
package app.api

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import extensions.empty
import repository.TokenRepository
import logger.Logger
import com.orange.oab.smirt.data.ws.impl.AuthCookieInterceptor
import java.util.Calendar
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Factory pour la création et la gestion des services API
 */
class ApiServiceFactory(
    private val tokenRepository: TokenRepository,
    context: Context
) {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the size limit of the response cache.
     */
    private val cacheSize: Long = 10 * 1024 * 1024
    /**
     * Every client built here reuses this one Cache instance, so they share one store in the cache
     * directory instead of each opening it.
     */
    private val httpCache: Cache = Cache(context.cacheDir, cacheSize)

    // Niveau de logs HTTP : détaillé uniquement pour les builds débogables
    private val httpLoggingLevel: HttpLoggingInterceptor.Level =
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // BODY logs request and response lines, headers and bodies, while NONE logs nothing,
            // so non-debuggable builds send no HTTP traffic to Logger.
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }

    // Intercepteurs pour la gestion de l'authentification
    private val authInterceptor = AuthInterceptor()

    // Clients HTTP
    val authenticationApi = Retrofit.Builder()
        .baseUrl(backendUrl(BASE_URL))
        .client(buildHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AuthenticationApi::class.java)

    /**
     * Must stay after authenticationApi, which it is built from, and before apiRetrofit.
     * buildApiClient reads this field while apiRetrofit initializes, so declaring it lower would
     * hand the client an uninitialized value.
     */
    private val authenticator = AuthCookieInterceptor(tokenRepository, authenticationApi)

    /**
     * Only this instance's client carries authenticator and AuthInterceptor, so every service
     * created from it goes through the refresh-and-retry logic.
     */
    private val apiRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(backendUrl(BASE_URL))
        .client(buildApiClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Uses the plain client, so calls through subjectApi skip both authentication interceptors.
     */
    private val backOfficeRetrofit = Retrofit.Builder()
        .baseUrl(backendUrl("https://www.transit-app.example/fr/"))
        .client(buildHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    // Services API exposés
    val searchApi: SearchApi = apiRetrofit.create(SearchApi::class.java)
    val poiApi: InterestPointApi = apiRetrofit.create(InterestPointApi::class.java)
    val autoCompleteApi: AutoCompleteApi = apiRetrofit.create(AutoCompleteApi::class.java)
    val ldmApi: RealtimeApi = apiRetrofit.create(RealtimeApi::class.java)
    val reverseGeocodingApi: GeocodeApi = apiRetrofit.create(GeocodeApi::class.java)
    val searchItineraryApi: TravelQueryApi = apiRetrofit.create(TravelQueryApi::class.java)
    val loadingApi: ProfileApi = apiRetrofit.create(ProfileApi::class.java)
    val profileApi: PrivateProfileApi = apiRetrofit.create(PrivateProfileApi::class.java)
    val networkApi: NetworkApi = apiRetrofit.create(NetworkApi::class.java)
    val lineApi: LinesApi = apiRetrofit.create(LinesApi::class.java)
    val timeTableApi: TimeTableApi = apiRetrofit.create(TimeTableApi::class.java)
    val userAuthenticationApi: AuthApi = apiRetrofit.create(AuthApi::class.java)
    val webUserApi: WebUserApi = apiRetrofit.create(WebUserApi::class.java)
    val modalityInfosApi: ModalityInfoApi = apiRetrofit.create(ModalityInfoApi::class.java)
    val contactApi: ContactApi = apiRetrofit.create(ContactApi::class.java)
    val pushNotificationApi: PushNotificationApi = apiRetrofit.create(PushNotificationApi::class.java)
    val cardTicketApi: CardTicketApi = apiRetrofit.create(CardTicketApi::class.java)
    val disruptionApi: DisruptionApi = apiRetrofit.create(DisruptionApi::class.java)
    val notificationsApi: NotificationApi = apiRetrofit.create(NotificationApi::class.java)
    val mobilityPointsApi: EquivalentPointsApi = apiRetrofit.create(EquivalentPointsApi::class.java)
    val realtimeApi: RealtimeMobilityApi = apiRetrofit.create(RealtimeMobilityApi::class.java)
    /**
     * This is the only service created from the back-office instance; all the others in this list
     * come from apiRetrofit.
     */
    val subjectApi: ServiceApi = backOfficeRetrofit.create(ServiceApi::class.java)
    val removeAccountApi: WebUserApi2 = apiRetrofit.create(WebUserApi2::class.java)

    /**
     * Vérifie si le token doit être rafraîchi
     */
    private fun shouldRefreshToken(): Boolean {
        // Without a stored timestamp, age never forces a refresh, so only a 412 or 403 response
        // can trigger one.
        val tokenTimestamp = tokenRepository.getTokenTimestamp() ?: return false
        // A timestamp equal to Long.empty() is treated the same as a missing one.
        if (tokenTimestamp == Long.empty()) return false

        val now = Calendar.getInstance().timeInMillis
        // Integer division by 60,000 gives whole minutes. A token saved 1,500,000 ms ago gives 25
        // and forces a refresh, while 1,199,999 ms gives 19 and does not.
        val diff = (now - tokenTimestamp) / (1000 * 60)
        return diff >= 20
    }

    /**
     * Construit un client HTTP de base avec les timeouts
     */
    private fun buildHttpClient(): OkHttpClient {
        // Has no authentication interceptors, so the token calls AuthInterceptor makes through
        // authenticationApi do not re-enter it.
        val builder = OkHttpClient.Builder().apply {
            cache(httpCache)
            addInterceptor(createLoggingInterceptor())
            connectTimeout(120, TimeUnit.SECONDS)
            readTimeout(120, TimeUnit.SECONDS)
            writeTimeout(90, TimeUnit.SECONDS)
            // OkHttp does not silently retry failed connections on this client, whereas the API
            // client keeps the default.
            retryOnConnectionFailure(false)
        }
        return builder.build()
    }

    /**
     * Crée un intercepteur de logs HTTP
     */
    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor { message ->
            Logger.setTag("Request")
            Logger.log(message)
        }.apply {
            // Uses the level chosen once at construction from the debuggable flag.
            level = httpLoggingLevel
        }
    }

    /**
     * Construit le client HTTP pour les appels API avec tous les intercepteurs
     */
    private fun buildApiClient(): OkHttpClient {
        // Application interceptors run in the order added: the logger first, then authenticator,
        // then AuthInterceptor nearest the network. A retry that AuthInterceptor sends through its
        // own chain therefore does not pass the logger again.
        val builder = OkHttpClient.Builder().apply {
            cache(httpCache)
            addInterceptor(createLoggingInterceptor())
            addInterceptor(authenticator)
            addInterceptor(authInterceptor)
            connectTimeout(120, TimeUnit.SECONDS)
            readTimeout(120, TimeUnit.SECONDS)
            writeTimeout(90, TimeUnit.SECONDS)
        }
        return builder.build()
    }

    /**
     * Intercepteur principal pour l'authentification
     */
    inner class AuthInterceptor : Interceptor {
        /**
         * The request is sent first and only then is a refresh decided. A stale timestamp
         * therefore sends the same request a second time even when the first response succeeded.
         * If any step yields nothing (no redirect, code, body or access token), the first response
         * is returned unchanged. An IOException from the synchronous execute calls propagates to
         * the caller.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            var response = chain.proceed(chain.request())

            // Si on a une erreur d'authentification ou un token expiré, on tente de rafraîchir le token
            if (response.code == 412 || response.code == 403 || shouldRefreshToken()) {
                // The verifier stays local until the token request, while only the challenge made
                // from it goes to authorize; "S256" names the SHA-256 method.
                val verifier = PkceUtils.generateCodeVerifier()
                val challenge = PkceUtils.createCodeChallenge(verifier)

                // Redirige vers l'authorisation
                val req = authenticationApi.authorize(
                    challenge,
                    "S256",
                    "smirt://app/auth",
                    "YOUR_CLIENT_ID"
                ).execute()

                // Suit vers la redirection de l'authentification pour récupérer le code
                if (req.code() == 302 || shouldRefreshToken()) {
                    // The authorization code is taken from the Location header of the redirect,
                    // not from the body.
                    val redirect = req.headers()["Location"]

                    redirect?.let {
                        // Récupère le code d'authentification depuis l'URL de redirection
                        val code = Uri.parse(it).getQueryParameter("code")

                        code?.let { c ->
                            // Effectue la demande d'authentification pour récupérer le token
                            val ticket = authenticationApi.getToken(
                                verifier,
                                c,
                                "smirt://app/auth",
                                "YOUR_CLIENT_ID"
                            )

                            // execute blocks the interceptor's thread until the token reply
                            // arrives; a non-successful reply has a null body and ends the
                            // refresh.
                            val token = ticket.execute().body()
                            token?.accessToken?.let { tk ->
                                // Réessaie la requête originale avec le nouveau token
                                response.close()
                                val newRequest = chain.request()
                                    .newBuilder()
                                newRequest.removeHeader("Cookie")
                                newRequest.addHeader("Cookie", "XAuthToken=$tk")
                                response = chain.proceed(newRequest.build())

                                // Sauvegarde le token et son horodatage
                                tokenRepository.saveToken(tk)
                                // The token and its time are saved only after the retry, which
                                // restarts the 20-minute window checked by shouldRefreshToken.
                                tokenRepository.saveTokenTimestamp(Calendar.getInstance().timeInMillis)
                            }
                        }
                    }
                }
            }

            return response
        }
    }

    companion object {
        /**
         * backendUrl runs once per instance while this factory is constructed, so the system
         * property must be set before then. The regex stops at the first slash after the host and
         * trailing slashes are trimmed from the property value. The path, such as fr/, is kept, so
         * the base URL still ends with one slash. A URL without an http or https prefix comes back
         * unchanged.
         */
        private const val BASE_URL = "https://admin.transit-app.example/"

        /**
         * The system property transit.backend, when set, replaces the scheme and host of the URL.
         */
        fun backendUrl(url: String): String = System.getProperty("transit.backend")
            ?.let { url.replaceFirst(Regex("^https?://[^/]+"), it.trimEnd('/')) } ?: url
    }
}
