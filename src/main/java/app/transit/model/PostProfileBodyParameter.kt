/*
 * Request body for posting a profile, serialized by Gson: ordering preference, transfer limits,
 * accessibility and school flags, mobility preferences, and starting and ending feeders.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

/**
 * Two properties are sent under other keys: wheelChairAccessibility as wheelchairAccessible,
 * mobilities as mobilityPreferences.
 */
data class PostProfileBodyParameter(
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("orderPreference")
    val orderPreference: String,
    @field:SerializedName("maximumTransferByTrip")
    val maximumTransferByTrip: Int,
    @field:SerializedName("raisonableTransferWaitingTime")
    val raisonableTransferWaitingTime: Int,
    @field:SerializedName("wheelchairAccessible")
    val wheelChairAccessibility: Boolean,
    @field:SerializedName("schoolRestricted")
    val schoolRestricted: Boolean,
    @field:SerializedName("mobilityPreferences")
    val mobilities: List<PostMobilityPreferenceEntity>,
    @field:SerializedName("startingFeeders")
    val startingFeeders: List<FeedersEntity>,
    @field:SerializedName("endingFeeders")
    val endingFeeders: List<FeedersEntity>
)
