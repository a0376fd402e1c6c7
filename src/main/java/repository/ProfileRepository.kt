package repository

import app.model.TripPreferences

/**
 * The traveller profiles and the selected profile id sent with itinerary searches.
 */
interface ProfileRepository {
    fun hasProfiles(): Boolean
    fun setLoaded(value: Boolean)
    fun getProfileDetails(): List<TripPreferences>
    fun saveProfiles(profileDetailsList: List<TripPreferences>)
    fun setSelectedProfile(value: Int)
    fun getWalkProfileId(): Int

    fun getProfiles() = getProfileDetails()
    fun getProfileSetting() = getWalkProfileId()
    fun getWalkTimeLimit() = getWalkProfileId()
}
