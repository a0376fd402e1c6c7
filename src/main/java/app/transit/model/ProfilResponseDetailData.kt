/*
 * Carries a detailed mobility profile read from JSON: its name, mobility preferences, optional
 * starting and ending feeder lists, ordering preference, accessibility flag and transfer limits.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the two feeder lists and schoolRestricted are nullable. The JSON key mobilityPreferences
 * fills preferenceList, and orderPreference fills orderPref.
 */
data class ProfilResponseDetailData (
    @c_2("name") val name: String,

    @c_2("mobilityPreferences") val preferenceList: List<MobilityPreferenceEntity>,

    @c_2("startingFeeders") val startingFeedersList: List<FeedersGetEntity>?,

    @c_2("endingFeeders") val endingFeedersList: List<FeedersGetEntity>?,

    @c_2("orderPreference") val orderPref: String,

    @c_2("profileId") val profilId: Int,

    @c_2("wheelchairAccessible") val wheelChairAccessibility: Boolean,

    @c_2("status") val status: String,

    @c_2("maximumTransferByTrip") val maximumTransferByTrip: Int,

    @c_2("raisonableTransferWaitingTime") val raisonableTransferWaitingTime: Int,

    @c_2("isDefault") val isDefault: Boolean,

    @c_2("schoolRestricted") val schoolRestricted: Boolean? = null
)
