/*
 * Describes the JSON body of a user-profile response as nested Kotlin data classes for Gson to
 * fill. The top-level object holds either a Data profile or an errors list, and Data links to
 * Favorite, Image and Subscription, which share ItineraryFavorite and DefaultFavorite entries. The
 * SerializedName alias ties each property to its JSON key explicitly, so renaming a Kotlin
 * property leaves the mapping unchanged. Every property is nullable with a null default, so a key
 * absent from the JSON stays null, and callers must null-check every level.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both members are nullable, so callers cannot assume either data or errors is present. Errors has
 * no declared element type, so Gson fills it with its generic maps, lists, strings or numbers.
 */
data class WebUserResponse(
    @JsonKey("data") val `data`: Data? = null,
    @JsonKey("errors") val errors: List<Any>? = null
) {
    /**
     * A flat profile record in which each key maps one to one to a property. Dates stay raw
     * strings, and any parsing happens in the caller.
     */
    data class Data(
        @JsonKey("address1") val address1: String? = null,
        @JsonKey("address2") val address2: String? = null,
        @JsonKey("allowCommercialOffer") val allowCommercialOffer: Boolean? = null,
        @JsonKey("bicycleOwner") val bicycleOwner: Boolean? = null,
        @JsonKey("birthPlace") val birthPlace: String? = null,
        @JsonKey("birthday") val birthday: String? = null,
        @JsonKey("carAvailableSeats") val carAvailableSeats: Int? = null,
        @JsonKey("carOwner") val carOwner: Boolean? = null,
        @JsonKey("civility") val civility: String? = null,
        @JsonKey("countryCode") val countryCode: String? = null,
        @JsonKey("currency") val currency: String? = null,
        @JsonKey("deactivationDate") val deactivationDate: String? = null,
        @JsonKey("deactivationReason") val deactivationReason: String? = null,
        @JsonKey("deactivationSystem") val deactivationSystem: Boolean? = null,
        @JsonKey("detourLimit") val detourLimit: Int? = null,
        @JsonKey("email") val email: String? = null,
        @JsonKey("favorite") val favorite: Favorite? = null,
        @JsonKey("firstName") val firstName: String? = null,
        @JsonKey("id") val id: String? = null,
        @JsonKey("largeImage") val largeImage: Image? = null,
        @JsonKey("lastActivityDate") val lastActivityDate: String? = null,
        @JsonKey("lastName") val lastName: String? = null,
        @JsonKey("login") val login: String? = null,
        @JsonKey("notificationChannel") val notificationChannel: String? = null,
        @JsonKey("phoneNumber1") val phoneNumber1: String? = null,
        @JsonKey("phoneNumber2") val phoneNumber2: String? = null,
        @JsonKey("phoneType1") val phoneType1: String? = null,
        @JsonKey("phoneType2") val phoneType2: String? = null,
        @JsonKey("proName") val proName: String? = null,
        @JsonKey("smallImage") val smallImage: Image? = null,
        @JsonKey("smoker") val smoker: Boolean? = null,
        @JsonKey("streetNumber") val streetNumber: Int? = null,
        @JsonKey("streetSuffix") val streetSuffix: String? = null,
        @JsonKey("streetType") val streetType: String? = null,
        @JsonKey("subscription") val subscription: Subscription? = null,
        @JsonKey("talker") val talker: Boolean? = null,
        @JsonKey("town") val town: String? = null,
        @JsonKey("uniquePushNotificationId") val uniquePushNotificationId: String? = null,
        @JsonKey("userCode") val userCode: String? = null,
        @JsonKey("zipCode") val zipCode: String? = null
    )

    /**
     * The networks and tarifProfiles lists reuse DefaultFavorite, the same entry shape as the
     * Subscription lists.
     */
    data class Favorite(
        @JsonKey("cardNumber") val cardNumber: String? = null,
        @JsonKey("itineraries") val itineraries: List<ItineraryFavorite>? = null,
        @JsonKey("networks") val networks: List<DefaultFavorite>? = null,
        @JsonKey("tarifFrequence") val tarifFrequence: Int? = null,
        @JsonKey("tarifProfiles") val tarifProfiles: List<DefaultFavorite>? = null
    )

    /**
     * Points to a saved travel query and result by their integer ids, with a per-itinerary notify
     * flag.
     */
    data class ItineraryFavorite(
        @JsonKey("name") val name: String? = null,
        @JsonKey("notify") val notify: Boolean? = null,
        @JsonKey("travelQueryId") val travelQueryId: Int? = null,
        @JsonKey("travelResultId") val travelResultId: Int? = null
    )

    /**
     * Shared by Data.largeImage and Data.smallImage. The payload in data is kept as an opaque
     * string.
     */
    data class Image(
        @JsonKey("data") val `data`: String? = null,
        @JsonKey("fileName") val fileName: String? = null,
        @JsonKey("fileType") val fileType: String? = null,
        @JsonKey("name") val name: String? = null,
        @JsonKey("url") val url: String? = null
    )

    /**
     * Each of the three lists holds DefaultFavorite entries, so places, routes and stop places
     * share one shape.
     */
    data class Subscription(
        @JsonKey("places") val places: List<DefaultFavorite>? = null,
        @JsonKey("routes") val routes: List<DefaultFavorite>? = null,
        @JsonKey("stopPlaces") val stopPlaces: List<DefaultFavorite>? = null
    )

    /**
     * The common entry for network, tariff-profile and subscription lists. Favorite carries the
     * identifier as a string.
     */
    data class DefaultFavorite(
        @JsonKey("favorite") val favorite: String? = null,
        @JsonKey("name") val name: String? = null,
        @JsonKey("notify") val notify: Boolean? = null
    )
}
