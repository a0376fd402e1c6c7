/*
 * Converts profile and schedule responses from the web service into trip preference models. It
 * matches the service's string codes against Android string resources read through the injected
 * Context. toTripDetail builds one TripPreferences, using toTripPreference for the order code,
 * mapMobilities for the preference list and mapPriorities for both feeder lists. toTrips turns
 * schedule items into TravelUsage entries through toTravelModality and drops those it can't match.
 * Because every comparison reads a resource, changing a resource value changes which service codes
 * are recognised.
 */
package app.mapper

import android.content.Context
import app.model.OptionalIntTriple
import app.model.ProfilePublic
import app.model.Range2
import app.model.TravelUsage
import app.model.TripPreferences
import app.transit.model.FeedersGetEntity
import app.transit.model.MobilityPreferenceEntity
import app.transit.model.Profile
import app.transit.model.ProfilResponseDetailData
import app.transit.model.ScheduleSource
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.TripPreferenceType
import converter.TripMapper
import fr.passpass.application.android.R

/**
 * TravelPreferenceMapperImpl class
 */
class TravelPreferenceMapperImpl(
    private val context: Context
): TripMapper {

    /**
     * Source fields map by position into differently named targets. flexible is true only when
     * status equals the status resource text, passengerCount takes profilId, petsAllowed takes
     * wheelChairAccessibility, minTransfers and maxTransfers take the maximum transfer count and
     * the waiting time, and a null schoolRestricted becomes false.
     */
    override fun toTripDetail(data: ProfilResponseDetailData) = TripPreferences(
        flexible = data.status == context.getString(R.string.label_web_service_status),
        accessible = data.isDefault,
        label = data.name,
        passengerCount = data.profilId,
        petsAllowed = data.wheelChairAccessibility,
        preference = toTripPreference(data.orderPref),
        outboundOptions = mapMobilities(data.preferenceList),
        inboundOptions = mapPriorities(data.startingFeedersList),
        transferStops = mapPriorities(data.endingFeedersList),
        minTransfers = data.maximumTransferByTrip,
        maxTransfers = data.raisonableTransferWaitingTime,
        returnTrip = data.schoolRestricted ?: false
    )

    /**
     * One ProfilePublic per profile, in input order.
     */
    override fun toStopTimes(profilList: List<Profile>): MutableList<ProfilePublic> =
        mutableListOf<ProfilePublic>().also {
            // Only detail.profileId of each profile is read.
            profilList.forEach { pft ->
                it.add(ProfilePublic(pft.detail.profileId))
            }
        }

    /**
     * Items whose modality and usage pair isn't recognised come back null and are skipped, so the
     * result can be shorter than travelItems. modalityId is passed as order and defaultSpeed as
     * count.
     */
    override fun toTrips(response: ScheduleSource): List<TravelUsage> =
        mutableListOf<TravelUsage>().also {
            response.travelItems.forEach { travel ->
                toTravelModality(
                    travel.item.modality,
                    travel.item.usage,
                    travel.item.modalityId,
                    travel.item.defaultSpeed
                )?.let { t ->
                    it.add(t)
                }
            }
        }

    /**
     * A null list gives an empty mutable list. Each feeder becomes Range2(maxDuration,
     * modalityUsage.modalityId).
     */
    fun mapPriorities(list: List<FeedersGetEntity>?) =
        list?.mapTo(mutableListOf()) { feeders ->
            Range2(feeders.maxDuration, feeders.modalityUsage.modalityId)
        } ?: mutableListOf()

    /**
     * Builds one triple per entry, in order, from the setting id, the modality usage id and
     * normalSpeedPercent. The parameter is non-null, unlike in mapPriorities.
     */
    fun mapMobilities(mobilities: List<MobilityPreferenceEntity>) =
        mutableListOf<OptionalIntTriple>().also {
            mobilities.forEach { m ->
                it.add(
                    OptionalIntTriple(
                        m.mobilitySettingEntity.id,
                        m.mobilitySettingEntity.modalityUsageId,
                        m.normalSpeedPercent
                    )
                )
            }
        }

    /**
     * Tests modality against the resource codes in a fixed order and returns the first match, with
     * its translated label, filter type, and order and count copied unchanged. Bike and driving
     * also depend on usage. Example: driving with the pooling usage gives COVOITURE; driving with
     * an unknown usage, or an unknown modality, falls through to travel and returns null.
     */
    fun toTravelModality(
        modality: String,
        usage: String,
        order: Int,
        count: Int
    ): TravelUsage? {
        // travel is read only in the fallback branches, where it is still null.
        var travel: TravelUsage? = null
        travel = if (modality == context.getString(R.string.label_web_service_modality_bus))
            TravelUsage(
                context.getString(R.string.label_web_service_bus_translation),
                order,
                TravelPrefFilterType.BUS,
                count)
        else if (modality == context.getString(R.string.label_web_service_modality_bike)) {
            // For bike, only sharing and personal usage are matched; any other usage gives null.
            if (usage == context.getString(R.string.label_web_service_usage_sharing))
                TravelUsage(
                    context.getString(R.string.label_web_service_modality_bike_free_translation),
                    order,
                    TravelPrefFilterType.VELO_LIBRE_SERVICE,
                    count)
            else if (usage == context.getString(R.string.label_web_service_usage_personnal))
                TravelUsage(
                    context.getString(R.string.label_web_service_modality_bike_translation),
                    order,
                    TravelPrefFilterType.VELO,
                    count)
            else
                travel
        } else if (modality == context.getString(R.string.label_web_service_modality_train))
            TravelUsage(
                context.getString(R.string.label_web_service_train_translation),
                order,
                TravelPrefFilterType.TER,
                count)
        else if (modality == context.getString(R.string.label_web_service_modality_tram))
            TravelUsage(
                context.getString(R.string.label_web_service_tram_translation),
                order,
                TravelPrefFilterType.TRAM,
                count)
        else if (modality == context.getString(R.string.label_web_service_modality_driving)) {
            // For driving, sharing is checked first, then pooling, then personal.
            if (usage == context.getString(R.string.label_web_service_usage_sharing))
                TravelUsage(
                    context.getString(R.string.label_web_service_modality_car_sharing_translation),
                    order,
                    TravelPrefFilterType.VOITURE_LIBRE_SERVICE,
                    count)
            else if (usage == context.getString(R.string.label_web_service_usage_pooling))
                TravelUsage(
                    context.getString(R.string.label_web_service_modality_car_pooling_translation),
                    order,
                    TravelPrefFilterType.COVOITURE,
                    count)
            else if (usage == context.getString(R.string.label_web_service_usage_personnal))
                TravelUsage(
                    context.getString(R.string.label_web_service_modality_car_translation),
                    order,
                    TravelPrefFilterType.VOITURE,
                    count)
            else
                travel
        } else if (modality == context.getString(R.string.label_web_service_modality_metro))
            TravelUsage(
                context.getString(R.string.label_web_service_metro_translation),
                order,
                TravelPrefFilterType.METRO,
                count)
        else if (modality == context.getString(R.string.label_web_service_modality_pieton))
            TravelUsage(
                context.getString(R.string.label_web_service_modality_pieton_translation),
                order,
                TravelPrefFilterType.WALK,
                count)
        else if (modality == context.getString(R.string.label_web_service_modality_ship))
            TravelUsage(
                context.getString(R.string.label_web_service_ship_translation),
                order,
                TravelPrefFilterType.SHIP,
                count)
        else if (modality == context.getString(R.string.label_web_service_modality_airplane))
            TravelUsage(
                context.getString(R.string.label_web_service_modality_airplane_translation),
                order,
                TravelPrefFilterType.AIRPLANE,
                count)
        else if (modality == context.getString(R.string.label_web_service_modality_funicular))
            TravelUsage(
                context.getString(R.string.label_web_service_funicular_translation),
                order,
                TravelPrefFilterType.FUNICULAR,
                count)
        else if (modality == context.getString(R.string.label_web_service_modality_cable_car))
            TravelUsage(
                context.getString(R.string.label_web_service_cable_car_translation),
                order,
                TravelPrefFilterType.CABLE_CAR,
                count)
        else travel
        return travel
    }

    /**
     * Branch conditions are checked from the top, so if two order resources held the same text the
     * earlier type would win. Codes that match none of them fall back to NO_PREF, the same as the
     * default code.
     */
    fun toTripPreference(orderPref: String) =
        when(orderPref) {
                    context.getString(R.string.label_web_service_order_default) ->
                            TripPreferenceType.NO_PREF
                    context.getString(R.string.label_web_service_order_as_short_as_possible) ->
                            TripPreferenceType.FASTEST
                    context.getString(R.string.label_web_service_order_asap_departure) ->
                            TripPreferenceType.START_EARLIER
                    context.getString(R.string.label_web_service_order_ecolo) ->
                            TripPreferenceType.ECOLOGICAL
                    context.getString(R.string.label_web_service_order_minim_co) ->
                            TripPreferenceType.LESS_CHANGE
                    context.getString(R.string.label_web_service_order_price) ->
                            TripPreferenceType.CHEAPEST
                    else -> TripPreferenceType.NO_PREF
                }
}
