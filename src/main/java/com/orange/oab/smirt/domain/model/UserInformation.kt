/*
 * Holds a user's profile as a serializable value object. Its constructor takes every field as
 * nullable and replaces each null with a default, so the stored properties are never null. Outside
 * code can read most properties but cannot assign them. After construction the profile changes
 * only through merge, which folds a newer UserInformation into this one field by field through
 * pickString, pickInt and pickList, overwrites the Booleans outright, and merges the two nested
 * Image values in place. Favorite and Image are nested value types whose equals and hashCode, like
 * the outer ones, compare every stored field, so lists of favorites and the images compare by
 * content.
 */
package com.orange.oab.smirt.domain.model

import app.model.pickInt
import app.model.pickList
import app.model.pickString
import extensions.defaultBoolean
import extensions.defaultInt
import extensions.defaultString
import java.io.Serializable

/**
 * User information
 *
 */

class UserInformation(address1: String? = null, address2: String? = null, allowCommercialOffer: Boolean? = null,
                               bicycleOwner: Boolean? = null, birthPlace: String? = null, birthday: String? = null,
                               carAvailableSeats: Int? = null, carOwner: Boolean? = null, civility: String? = null,
                               countryCode: String? = null, currency: String? = null, detourLimit: Int? = null,
                               email: String? = null, expirationDate: String? = null, favoriteCardNumber: String? = null,
                               favoriteItineraries: List<Favorite>? = null, favoriteNetworks: List<Favorite>? = null,
                               favoritePlaces: List<Favorite>? = null, favoriteRoutes: List<Favorite>? = null,
                               favoriteStopPlaces: List<Favorite>? = null, favoriteTarifFrequence: Int? = null,
                               favoriteTarifProfiles: List<Favorite>? = null, firstName: String? = null,
                               largeImage: Image? = null, lastName: String? = null, login: String? = null,
                               notificationChannel: String? = null, phoneNumber1: String? = null,
                               phoneNumber2: String? = null, phoneType1: String? = null, phoneType2: String? = null,
                               proName: String? = null, smallImage: Image? = null, smoker: Boolean? = null,
                               streetNumber: Int? = null, streetSuffix: String? = null, streetType: String? = null,
                               talker: Boolean? = null, town: String? = null, uniquePushNotificationId: String? = null,
                               userCode: String? = null, validated: Boolean? = null, webProfile: String? = null,
                               zipCode: String? = null)
	: Serializable {

	// Saved favorite entry whose null arguments become defaults. No member of Favorite assigns its
	// fields, so an instance keeps the values it was built with.
	class Favorite(favorite: String? = null, name: String? = null, notify: Boolean? = null,
	                        travelQueryId: Int? = null, travelResultId: Int? = null)
		: Serializable {

		/**
		 * Each field can be read inside the module, but its setter is private, and nothing in
		 * Favorite calls it.
		 */
		internal var favorite: String = favorite ?: String.defaultString()
			private set
		internal var name: String = name ?: String.defaultString()
			private set
		internal var notify: Boolean = notify ?: Boolean.defaultBoolean()
			private set
		internal var travelQueryId: Int = travelQueryId ?: Int.defaultInt()
			private set
		internal var travelResultId: Int = travelResultId ?: Int.defaultInt()
			private set

		/**
		 * Overridden to compare objects.
		 *
		 * @param other The other object.
		 *
		 * @return `true` if this object is the same as the other object; `false` otherwise.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			// Comparing runtime classes rejects null through the safe call and rejects any object
			// of another class, so the cast on the next line cannot fail.
			if (javaClass != other?.javaClass) return false

			other as Favorite

			// All five fields take part, and they are the same fields hashed in hashCode, so equal
			// favorites always hash alike.
			if (favorite != other.favorite) return false
			if (name != other.name) return false
			if (notify != other.notify) return false
			if (travelQueryId != other.travelQueryId) return false
			if (travelResultId != other.travelResultId) return false

			return true
		}

		/**
		 * Overridden for equals.
		 *
		 * @return The hash code.
		 */
		override fun hashCode(): Int {
			// Worked example: favorite "a", name "b", notify true, travelQueryId 1 and
			// travelResultId 2 give 97, then 31*97+98=3105, then 31*3105+1231=97486, then
			// 31*97486+1=3022067, then 31*3022067+2=93684079.
			var result = favorite.hashCode()
			result = 31 * result + name.hashCode()
			result = 31 * result + notify.hashCode()
			// Int fields are added as they are, because an Int's hash is its own value. The
			// running sum wraps on overflow without error.
			result = 31 * result + travelQueryId
			result = 31 * result + travelResultId

			return result
		}

	}

	// Image whose fields are all private, so outside code can only build, compare, hash or merge
	// it. The outer class keeps one instance each for largeImage and smallImage.
	class Image(data: String? = null, fileName: String? = null, fileType: String? = null,
	                     name: String? = null, url: String? = null)
		: Serializable {

		/**
		 * Each null argument becomes String.defaultString(). The fields are private vars, so only
		 * merge changes an Image after construction.
		 */
		private var data: String = data ?: String.defaultString()
		private var fileName: String = fileName ?: String.defaultString()
		private var fileType: String = fileType ?: String.defaultString()
		private var name: String = name ?: String.defaultString()
		private var url: String = url ?: String.defaultString()

		/**
		 * Mutates this image. Each field is reassigned to what pickString returns for the current
		 * value and the incoming one, in that order. The incoming image is only read.
		 */
		internal fun merge(new: Image) {
			data = pickString(data, new.data)
			fileName = pickString(fileName, new.fileName)
			fileType = pickString(fileType, new.fileType)
			name = pickString(name, new.name)
			url = pickString(url, new.url)
		}

		/**
		 * Overridden to compare objects.
		 *
		 * @param other The other object.
		 *
		 * @return `true` if this object is the same as the other object; `false` otherwise.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (javaClass != other?.javaClass) return false

			other as Image

			// Same field-by-field rule as Favorite.equals, over all five private fields. These are
			// readable on other because both objects are Image.
			if (data != other.data) return false
			if (fileName != other.fileName) return false
			if (fileType != other.fileType) return false
			if (name != other.name) return false
			if (url != other.url) return false

			return true
		}

		/**
		 * Overridden for equals.
		 *
		 * @return The hash code.
		 */
		override fun hashCode(): Int {
			// Same 31-multiplier scheme over the same five fields that equals compares, so equal
			// images hash alike.
			var result = data.hashCode()
			result = 31 * result + fileName.hashCode()
			result = 31 * result + fileType.hashCode()
			result = 31 * result + name.hashCode()
			result = 31 * result + url.hashCode()

			return result
		}
	}

	// Every stored property below is non-null. A null String falls back to String.defaultString(),
	// a null Boolean to false, and a null Int to -1, except favoriteTarifFrequence, which uses 0.
	// A null list becomes an empty ArrayList and a null image becomes a new Image with all fields
	// defaulted.
	internal var address1: String = address1 ?: String.defaultString()
		private set
	internal var address2: String = address2 ?: String.defaultString()
		private set
	// Because these Booleans default to false, a false value after construction cannot tell a null
	// argument apart from an explicit false. merge copies them from the incoming object without a
	// choice.
	internal var allowCommercialOffer: Boolean = allowCommercialOffer ?: false
		private set
	internal var bicycleOwner: Boolean = bicycleOwner ?: false
		private set
	internal var birthPlace: String = birthPlace ?: String.defaultString()
		private set
	internal var birthday: String = birthday ?: String.defaultString()
		private set
	internal var carAvailableSeats: Int = carAvailableSeats ?: -1
		private set
	internal var carOwner: Boolean = carOwner ?: false
		private set
	internal var civility: String = civility ?: String.defaultString()
		private set
	internal var countryCode: String = countryCode ?: String.defaultString()
		private set
	internal var currency: String = currency ?: String.defaultString()
		private set
	internal var detourLimit: Int = detourLimit ?: -1
		private set
	internal var email: String = email ?: String.defaultString()
		private set
	internal var expirationDate: String = expirationDate ?: String.defaultString()
		private set
	internal var favoriteCardNumber: String = favoriteCardNumber ?: String.defaultString()
		private set
	// filterNotNull drops null elements and builds a new list, so the caller's list is never
	// stored. Only this favorite list is mutable, and merge keeps it so.
	internal var favoriteItineraries: MutableList<Favorite> = favoriteItineraries?.filterNotNull()?.toMutableList() ?: ArrayList()
		private set
	internal var favoriteNetworks: List<Favorite> = favoriteNetworks?.filterNotNull()?.toList() ?: ArrayList()
		private set
	internal var favoritePlaces: List<Favorite> = favoritePlaces?.filterNotNull()?.toList() ?: ArrayList()
		private set
	internal var favoriteRoutes: List<Favorite> = favoriteRoutes?.filterNotNull()?.toList() ?: ArrayList()
		private set
	internal var favoriteStopPlaces: List<Favorite> = favoriteStopPlaces?.filterNotNull()?.toList() ?: ArrayList()
		private set
	internal var favoriteTarifFrequence: Int = favoriteTarifFrequence ?: 0
		private set
	internal var favoriteTarifProfiles: List<Favorite> = favoriteTarifProfiles?.filterNotNull()?.toList() ?: ArrayList()
		private set
	internal var firstName: String = firstName ?: String.defaultString()
		private set
	// largeImage, smallImage and webProfile are private, so they are readable only inside this
	// class. They still take part in merge, equals and hashCode.
	private var largeImage: Image = largeImage ?: Image()
	internal var lastName: String = lastName ?: String.defaultString()
		private set
	internal var login: String = login ?: String.defaultString()
		private set
	internal var notificationChannel: String = notificationChannel ?: String.defaultString()
		private set
	internal var phoneNumber1: String = phoneNumber1 ?: String.defaultString()
		private set
	internal var phoneNumber2: String = phoneNumber2 ?: String.defaultString()
		private set
	internal var phoneType1: String = phoneType1 ?: String.defaultString()
		private set
	internal var phoneType2: String = phoneType2 ?: String.defaultString()
		private set
	internal var proName: String = proName ?: String.defaultString()
		private set
	private var smallImage: Image = smallImage ?: Image()
	internal var smoker: Boolean = smoker ?: false
		private set
	internal var streetNumber: Int = streetNumber ?: -1
		private set
	internal var streetSuffix: String = streetSuffix ?: String.defaultString()
		private set
	internal var streetType: String = streetType ?: String.defaultString()
		private set
	internal var talker: Boolean = talker ?: false
		private set
	internal var town: String = town ?: String.defaultString()
		private set
	internal var uniquePushNotificationId: String = uniquePushNotificationId ?: String.defaultString()
		private set
	internal var userCode: String = userCode ?: String.defaultString()
		private set
	internal var validated: Boolean = validated ?: false
		private set
	private var webProfile: String = webProfile ?: String.defaultString()
	internal var zipCode: String = zipCode ?: String.defaultString()
		private set

	// Folds new into this object and returns this. new itself is not reassigned. Strings, Ints and
	// lists go through pickString, pickInt and pickList with the current value first and the
	// incoming value second. The six Booleans are instead replaced by new's values, so an incoming
	// object built with a null Boolean resets that flag to false.
	internal fun merge(new: UserInformation): UserInformation {
		address1 = pickString(address1, new.address1)
		address2 = pickString(address2, new.address2)
		// Example: if this has allowCommercialOffer true and new was built with
		// allowCommercialOffer null, new holds false, and after this line this holds false too.
		allowCommercialOffer = new.allowCommercialOffer
		bicycleOwner = new.bicycleOwner
		birthPlace = pickString(birthPlace, new.birthPlace)
		birthday = pickString(birthday, new.birthday)
		carAvailableSeats = pickInt(carAvailableSeats, new.carAvailableSeats)
		carOwner = new.carOwner
		civility = pickString(civility, new.civility)
		countryCode = pickString(countryCode, new.countryCode)
		currency = pickString(currency, new.currency)
		detourLimit = pickInt(detourLimit, new.detourLimit)
		email = pickString(email, new.email)
		expirationDate = pickString(expirationDate, new.expirationDate)
		favoriteCardNumber = pickString(favoriteCardNumber, new.favoriteCardNumber)
		// The result is copied with toMutableList to fit this field's MutableList type, while the
		// other favorite lists take pickList's result directly.
		favoriteItineraries = pickList(favoriteItineraries, new.favoriteItineraries).toMutableList()
		favoriteNetworks = pickList(favoriteNetworks, new.favoriteNetworks)
		favoritePlaces = pickList(favoritePlaces, new.favoritePlaces)
		favoriteRoutes = pickList(favoriteRoutes, new.favoriteRoutes)
		favoriteStopPlaces = pickList(favoriteStopPlaces, new.favoriteStopPlaces)
		favoriteTarifFrequence = pickInt(favoriteTarifFrequence, new.favoriteTarifFrequence)
		favoriteTarifProfiles = pickList(favoriteTarifProfiles, new.favoriteTarifProfiles)
		firstName = pickString(firstName, new.firstName)
		// The images are merged in place rather than reassigned, so this object keeps its own
		// Image instances and new's images are only read.
		largeImage.merge(new.largeImage)
		lastName = pickString(lastName, new.lastName)
		login = pickString(login, new.login)
		notificationChannel = pickString(notificationChannel, new.notificationChannel)
		phoneNumber1 = pickString(phoneNumber1, new.phoneNumber1)
		phoneNumber2 = pickString(phoneNumber2, new.phoneNumber2)
		phoneType1 = pickString(phoneType1, new.phoneType1)
		phoneType2 = pickString(phoneType2, new.phoneType2)
		proName = pickString(proName, new.proName)
		smallImage.merge(new.smallImage)
		smoker = new.smoker
		streetNumber = pickInt(streetNumber, new.streetNumber)
		streetSuffix = pickString(streetSuffix, new.streetSuffix)
		streetType = pickString(streetType, new.streetType)
		talker = new.talker
		town = pickString(town, new.town)
		uniquePushNotificationId = pickString(uniquePushNotificationId, new.uniquePushNotificationId)
		userCode = pickString(userCode, new.userCode)
		validated = new.validated
		webProfile = pickString(webProfile, new.webProfile)
		zipCode = pickString(zipCode, new.zipCode)

		// Returning this lets a caller write existing.merge(update) and use the result directly.
		return this
	}

	/**
	 * Overridden to compare objects.
	 *
	 * @param other The other object.
	 *
	 * @return `true` if this object is the same as the other object; `false` otherwise.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Same class check as the nested types. After it, every stored property is compared: lists
		// element by element through Favorite.equals, and images through Image.equals.
		if (javaClass != other?.javaClass) return false

		other as UserInformation

		if (address1 != other.address1) return false
		if (address2 != other.address2) return false
		if (allowCommercialOffer != other.allowCommercialOffer) return false
		if (bicycleOwner != other.bicycleOwner) return false
		if (birthPlace != other.birthPlace) return false
		if (birthday != other.birthday) return false
		if (carAvailableSeats != other.carAvailableSeats) return false
		if (carOwner != other.carOwner) return false
		if (civility != other.civility) return false
		if (countryCode != other.countryCode) return false
		if (currency != other.currency) return false
		if (detourLimit != other.detourLimit) return false
		if (email != other.email) return false
		if (expirationDate != other.expirationDate) return false
		if (favoriteCardNumber != other.favoriteCardNumber) return false
		if (favoriteItineraries != other.favoriteItineraries) return false
		if (favoriteNetworks != other.favoriteNetworks) return false
		if (favoritePlaces != other.favoritePlaces) return false
		if (favoriteRoutes != other.favoriteRoutes) return false
		if (favoriteStopPlaces != other.favoriteStopPlaces) return false
		if (favoriteTarifFrequence != other.favoriteTarifFrequence) return false
		if (favoriteTarifProfiles != other.favoriteTarifProfiles) return false
		if (firstName != other.firstName) return false
		if (largeImage != other.largeImage) return false
		if (lastName != other.lastName) return false
		if (login != other.login) return false
		if (notificationChannel != other.notificationChannel) return false
		if (phoneNumber1 != other.phoneNumber1) return false
		if (phoneNumber2 != other.phoneNumber2) return false
		if (phoneType1 != other.phoneType1) return false
		if (phoneType2 != other.phoneType2) return false
		if (proName != other.proName) return false
		if (smallImage != other.smallImage) return false
		if (smoker != other.smoker) return false
		if (streetNumber != other.streetNumber) return false
		if (streetSuffix != other.streetSuffix) return false
		if (streetType != other.streetType) return false
		if (talker != other.talker) return false
		if (town != other.town) return false
		if (uniquePushNotificationId != other.uniquePushNotificationId) return false
		if (userCode != other.userCode) return false
		if (validated != other.validated) return false
		if (webProfile != other.webProfile) return false
		if (zipCode != other.zipCode) return false

		return true
	}

	/**
	 * Overridden for equals.
	 *
	 * @return The hash code.
	 */
	override fun hashCode(): Int {
		// Hashes the same properties as equals, in the same order, so equal profiles hash alike.
		// Because merge reassigns these properties, the hash changes after a merge, so an instance
		// should not be merged while it is a key in a hash-based set or map.
		var result = address1.hashCode()
		result = 31 * result + address2.hashCode()
		result = 31 * result + allowCommercialOffer.hashCode()
		result = 31 * result + bicycleOwner.hashCode()
		result = 31 * result + birthPlace.hashCode()
		result = 31 * result + birthday.hashCode()
		// Int properties add their raw value. For example, carAvailableSeats left at its default
		// of -1 adds -1 to 31 times the running result.
		result = 31 * result + carAvailableSeats
		result = 31 * result + carOwner.hashCode()
		result = 31 * result + civility.hashCode()
		result = 31 * result + countryCode.hashCode()
		result = 31 * result + currency.hashCode()
		result = 31 * result + detourLimit
		result = 31 * result + email.hashCode()
		result = 31 * result + expirationDate.hashCode()
		result = 31 * result + favoriteCardNumber.hashCode()
		// List hashes combine each Favorite.hashCode in element order. The same favorites in
		// another order give a different hash and also compare unequal.
		result = 31 * result + favoriteItineraries.hashCode()
		result = 31 * result + favoriteNetworks.hashCode()
		result = 31 * result + favoritePlaces.hashCode()
		result = 31 * result + favoriteRoutes.hashCode()
		result = 31 * result + favoriteStopPlaces.hashCode()
		result = 31 * result + favoriteTarifFrequence
		result = 31 * result + favoriteTarifProfiles.hashCode()
		result = 31 * result + firstName.hashCode()
		result = 31 * result + largeImage.hashCode()
		result = 31 * result + lastName.hashCode()
		result = 31 * result + login.hashCode()
		result = 31 * result + notificationChannel.hashCode()
		result = 31 * result + phoneNumber1.hashCode()
		result = 31 * result + phoneNumber2.hashCode()
		result = 31 * result + phoneType1.hashCode()
		result = 31 * result + phoneType2.hashCode()
		result = 31 * result + proName.hashCode()
		result = 31 * result + smallImage.hashCode()
		result = 31 * result + smoker.hashCode()
		result = 31 * result + streetNumber
		result = 31 * result + streetSuffix.hashCode()
		result = 31 * result + streetType.hashCode()
		result = 31 * result + talker.hashCode()
		result = 31 * result + town.hashCode()
		result = 31 * result + uniquePushNotificationId.hashCode()
		result = 31 * result + userCode.hashCode()
		result = 31 * result + validated.hashCode()
		result = 31 * result + webProfile.hashCode()
		result = 31 * result + zipCode.hashCode()

		return result
	}

}
