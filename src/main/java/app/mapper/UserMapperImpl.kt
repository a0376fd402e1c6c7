/*
 * Converts user data between the web transport types (WebUserResponse, WebUserBody,
 * ModifyWebUserResponse) and the app's UserInformation and TextGroup models. toUserInformation and
 * toUserEntity copy the flat fields directly and pass each favorite list and image to the helper
 * methods below, which build new lists in input order. The read direction accepts nulls at each
 * level: a missing response or data block becomes a default UserInformation, a missing list
 * becomes an empty list, and a missing image becomes an Image of nulls. toUserRecord turns the
 * first error of a modify response into a TextGroup. No state is kept between calls.
 */
package app.mapper

import app.model.TextGroup
import app.transit.model.ModifyWebUserResponse
import app.transit.model.WebUserBody
import app.transit.model.WebUserResponse
import com.orange.oab.smirt.domain.model.UserInformation
import converter.UserMapper

class UserMapperImpl : UserMapper {

    /**
     * Returns UserInformation() with its defaults when either the response or its data is null.
     * Otherwise every list field is non-null, because toFavorites and toFavoritesFromItineraries
     * return an empty list for a null source. Both images are non-null objects even when the
     * source image is missing.
     */
    override fun toUserInformation(webUserResponse: WebUserResponse?): UserInformation {
        // expirationDate comes from deactivationDate, and places, routes and stop places come from
        // subscription rather than favorite. validated is true only when deactivationSystem is
        // exactly false; null counts as not validated.
        return webUserResponse?.data?.let { data ->
            UserInformation(
                address1 =  data.address1,
                address2 =  data.address2,
                allowCommercialOffer = data.allowCommercialOffer,
                bicycleOwner = data.bicycleOwner,
                birthPlace =  data.birthPlace,
                birthday =  data.birthday,
                carAvailableSeats = data.carAvailableSeats,
                carOwner = data.carOwner,
                civility = data.civility,
                countryCode =  data.countryCode,
                currency = data.currency,
                detourLimit = data.detourLimit,
                email =  data.email,
                expirationDate = data.deactivationDate,
                favoriteCardNumber =  data.favorite?.cardNumber,
                favoriteItineraries = toFavoritesFromItineraries(data.favorite?.itineraries) ,
                favoriteNetworks =  toFavorites(data.favorite?.networks),
                favoritePlaces =  toFavorites(data.subscription?.places),
                favoriteRoutes =  toFavorites(data.subscription?.routes),
                favoriteStopPlaces =  toFavorites(data.subscription?.stopPlaces),
                favoriteTarifFrequence =  data.favorite?.tarifFrequence,
                favoriteTarifProfiles =  toFavorites(data.favorite?.tarifProfiles),
                firstName = data.firstName,
                largeImage =  toImage(data.largeImage),
                lastName =  data.lastName,
                login = data.login,
                notificationChannel =  data.notificationChannel,
                phoneNumber1 = data.phoneNumber1,
                phoneNumber2 = data.phoneNumber2,
                phoneType1 =  data.phoneType1,
                phoneType2 =  data.phoneType2,
                proName =  data.proName,
                smallImage =  toImage(data.smallImage),
                smoker =  data.smoker,
                streetNumber = data.streetNumber,
                streetSuffix = data.streetSuffix,
                streetType =  data.streetType,
                talker =  data.talker,
                town = data.town,
                uniquePushNotificationId = data.uniquePushNotificationId,
                userCode =  data.userCode,
                validated =  data.deactivationSystem.isFalse(),
                zipCode =  data.zipCode
            )
        } ?: UserInformation()
    }

    /**
     * Favorite lists are copied into new DTO lists in their original order. validated is written
     * unchanged.
     */
    override fun toUserEntity(userInformation: UserInformation): WebUserBody {
        // largeImage, smallImage and login are not passed to WebUserBody, so they are not sent in
        // this direction. The places, routes and stop places that toUserInformation reads from
        // subscription are sent here as favoritePlaces, favoriteRoutes and favoriteStopPlaces.
        return WebUserBody(
            address1 = userInformation.address1,
            address2 =  userInformation.address2,
            allowCommercialOffer = userInformation.allowCommercialOffer,
            bicycleOwner = userInformation.bicycleOwner,
            birthPlace = userInformation.birthPlace,
            birthday = userInformation.birthday,
            carAvailableSeats = userInformation.carAvailableSeats,
            carOwner = userInformation.carOwner,
            civility = userInformation.civility,
            countryCode = userInformation.countryCode,
            currency = userInformation.currency,
            detourLimit = userInformation.detourLimit,
            email = userInformation.email,
            expirationDate =  userInformation.expirationDate,
            favoriteCardNumber = userInformation.favoriteCardNumber,
            favoriteItineraries =  toItineraryDtos(userInformation.favoriteItineraries),
            favoriteNetworks = toFavoriteDtos(userInformation.favoriteNetworks),
            favoritePlaces = toFavoriteDtos(userInformation.favoritePlaces),
            favoriteRoutes =  toFavoriteDtos(userInformation.favoriteRoutes) ,
            favoriteStopPlaces = toFavoriteDtos(userInformation.favoriteStopPlaces),
            favoriteTarifFrequence =  userInformation.favoriteTarifFrequence,
            favoriteTarifProfiles =  toFavoriteDtos(userInformation.favoriteTarifProfiles),
            firstName =  userInformation.firstName,
            lastName =  userInformation.lastName,
            notificationChannel =  userInformation.notificationChannel,
            phoneNumber1 =  userInformation.phoneNumber1,
            phoneNumber2 =  userInformation.phoneNumber2,
            phoneType1 =  userInformation.phoneType1,
            phoneType2 = userInformation.phoneType2,
            proName =  userInformation.proName,
            smoker =  userInformation.smoker,
            streetNumber = userInformation.streetNumber,
            streetSuffix =  userInformation.streetSuffix,
            streetType =  userInformation.streetType,
            talker = userInformation.talker,
            town = userInformation.town,
            uniquePushNotificationId = userInformation.uniquePushNotificationId,
            userCode =  userInformation.userCode,
            validated = userInformation.validated,
            zipCode = userInformation.zipCode
        )
    }

    /**
     * Only the first error is used: a null or empty errors list, or a null element at index 0,
     * gives TextGroup() with its defaults. For example, errors [null, e] gives TextGroup() even
     * though e is present. Errors [e, f] give a group with e.code as title, e.label as subtitle
     * and e.memberNames as items.
     */
    override fun toUserRecord(modifyWebUserResponse: ModifyWebUserResponse): TextGroup {
        return modifyWebUserResponse.errors?.let {
            if(it.isNotEmpty()) {
                val error = modifyWebUserResponse.errors!![0]
                if (error != null) {
                    TextGroup(
                        title = error.code,
                        subtitle = error.label,
                        items = error.memberNames
                    )
                } else {
                    TextGroup()
                }
            } else {
                TextGroup()
            }
        } ?: TextGroup()
    }


    /**
     * Builds a new list of DefaultFavorite, one per input element in the same order, carrying
     * favorite, name and notify; travelQueryId and travelResultId are not carried. An empty input
     * yields an empty list.
     */
    fun toFavoriteDtos(detail : List<UserInformation.Favorite>) : MutableList<WebUserResponse.DefaultFavorite> {
        val listDetail = mutableListOf<WebUserResponse.DefaultFavorite>()
        for (favorite in detail) {
            listDetail.add(WebUserResponse.DefaultFavorite(favorite.favorite,
                favorite.name, favorite.notify))
        }

        return listDetail
    }

    /**
     * Same shape as toFavoriteDtos but for itineraries: it keeps name, notify, travelQueryId and
     * travelResultId and leaves out favorite.
     */
    fun toItineraryDtos(itinerary : List<UserInformation.Favorite>) : MutableList<WebUserResponse.ItineraryFavorite> {
        val listDetail = mutableListOf<WebUserResponse.ItineraryFavorite>()
        for (favorite in itinerary) {
            listDetail.add(WebUserResponse.ItineraryFavorite(favorite.name,favorite.notify, favorite.travelQueryId, favorite.travelResultId))
        }

        return listDetail
    }



    /**
     * A null list gives an empty list. Null elements are not skipped: each becomes a Favorite
     * whose three fields are null, so [null, x] yields two entries.
     */
    fun toFavorites(list : List<WebUserResponse.DefaultFavorite?>?) : MutableList<UserInformation.Favorite> {
        val listFavoris = mutableListOf<UserInformation.Favorite>()

        list?.let {
            for (favorite in list) {
                listFavoris.add(UserInformation.Favorite(favorite?.favorite, favorite?.name, favorite?.notify))
            }
        }

        return listFavoris
    }

    /**
     * Never returns null; a missing image gives an Image whose data, fileName, fileType, name and
     * url are all null.
     */
    fun toImage(image : WebUserResponse.Image?) : UserInformation.Image {
        return UserInformation.Image(image?.data, image?.fileName,
            image?.fileType, image?.name, image?.url)
    }

    /**
     * Named arguments let favorite keep the Favorite constructor's default, since the itinerary
     * DTO supplies no value for it. Null lists and null elements are handled as in toFavorites.
     */
    fun toFavoritesFromItineraries(list : List<WebUserResponse.ItineraryFavorite?>?) : MutableList<UserInformation.Favorite> {
        val listFavoris = mutableListOf<UserInformation.Favorite>()

        list?.let {
            for (itinerary in list) {
                listFavoris.add(UserInformation.Favorite(name = itinerary?.name, notify = itinerary?.notify, travelQueryId = itinerary?.travelQueryId,
                    travelResultId = itinerary?.travelResultId ))
            }
        }

        return listFavoris
    }

    /**
     * True only for false; both null and true give false. For example, a missing
     * deactivationSystem gives validated false.
     */
    fun Boolean?.isFalse() = !(this == true) && this == false

}
