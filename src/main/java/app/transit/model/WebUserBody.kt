/*
 * Carries a user profile as a JSON body for Gson. Each property is bound to its JSON key through
 * the SerializedName annotation, imported under the alias c_2. Every property is nullable and
 * defaults to null, so a caller builds the body with named arguments and sets only the fields it
 * needs. The favorite lists and the two images reuse nested types declared inside WebUserResponse,
 * so those parts of the body have the same shape as in that response type.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor on
 * the JVM, which Gson can use when it reads this type. For example, WebUserBody(smoker = true)
 * leaves every other property null. A data class also gets copy(), so copy(town = "x") on an
 * existing body changes only town and keeps all other values as they were.
 */
data class WebUserBody(
    @c_2("address1")
    val address1: String? = null,
    @c_2("address2")
    val address2: String? = null,
    @c_2("allowCommercialOffer")
    val allowCommercialOffer: Boolean? = null,
    @c_2("bicycleOwner")
    val bicycleOwner: Boolean? = null,
    @c_2("birthPlace")
    val birthPlace: String? = null,
    @c_2("birthday")
    val birthday: String? = null,
    @c_2("carAvailableSeats")
    val carAvailableSeats: Int? = null,
    @c_2("carOwner")
    val carOwner: Boolean? = null,
    @c_2("civility")
    val civility: String? = null,
    @c_2("countryCode")
    val countryCode: String? = null,
    @c_2("currency")
    val currency: String? = null,
    @c_2("detourLimit")
    val detourLimit: Int? = null,
    @c_2("email")
    val email: String? = null,
    @c_2("expirationDate")
    val expirationDate: String? = null,
    @c_2("favoriteCardNumber")
    val favoriteCardNumber: String? = null,
    @c_2("favoriteItineraries")
    val favoriteItineraries: List<WebUserResponse.ItineraryFavorite>? = null,
    @c_2("favoriteNetworks")
    val favoriteNetworks: List<WebUserResponse.DefaultFavorite>? = null,
    @c_2("favoritePlaces")
    val favoritePlaces: List<WebUserResponse.DefaultFavorite>? = null,
    @c_2("favoriteRoutes")
    val favoriteRoutes: List<WebUserResponse.DefaultFavorite>? = null,
    @c_2("favoriteStopPlaces")
    val favoriteStopPlaces: List<WebUserResponse.DefaultFavorite>? = null,
    @c_2("favoriteTarifFrequence")
    val favoriteTarifFrequence: Int? = null,
    @c_2("favoriteTarifProfiles")
    val favoriteTarifProfiles: List<WebUserResponse.DefaultFavorite>? = null,
    @c_2("firstName")
    val firstName: String? = null,
    @c_2("largeImage")
    val largeImage: WebUserResponse.Image? = null,
    @c_2("lastName")
    val lastName: String? = null,
    @c_2("notificationChannel")
    val notificationChannel: String? = null,
    @c_2("phoneNumber1")
    val phoneNumber1: String? = null,
    @c_2("phoneNumber2")
    val phoneNumber2: String? = null,
    @c_2("phoneType1")
    val phoneType1: String? = null,
    @c_2("phoneType2")
    val phoneType2: String? = null,
    @c_2("proName")
    val proName: String? = null,
    @c_2("smallImage")
    val smallImage: WebUserResponse.Image? = null,
    @c_2("smoker")
    val smoker: Boolean? = null,
    @c_2("streetNumber")
    val streetNumber: Int? = null,
    @c_2("streetSuffix")
    val streetSuffix: String? = null,
    @c_2("streetType")
    val streetType: String? = null,
    @c_2("talker")
    val talker: Boolean? = null,
    @c_2("town")
    val town: String? = null,
    @c_2("uniquePushNotificationId")
    val uniquePushNotificationId: String? = null,
    @c_2("userCode")
    val userCode: String? = null,
    @c_2("validated")
    val validated: Boolean? = null,
    @c_2("webProfile")
    val webProfile: String? = null,
    @c_2("zipCode")
    val zipCode: String? = null,
)
