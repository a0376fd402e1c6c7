/*
 * Builds the profile body sent to the web service from the user's preferences and the speed table.
 * toPreference derives the wheelchair flag once from the trip preference and passes it to
 * buildPriorityItems. It also hands the start and end transport modes to buildModalityFilter. The
 * other helpers turn enum values into web-service labels or minutes. Every label is read through
 * the Context, so both the values sent and the speed and modality comparisons depend on the string
 * resources.
 */
package app.mapper

import android.content.Context
import app.model.SpinnerInformation
import app.model.TravelUsage
import app.transit.model.FeedersEntity
import app.transit.model.PostMobilityPreferenceEntity
import app.transit.model.PostProfileBodyParameter
import com.orange.oab.smirt.domain.model.PreferenceDurationType
import com.orange.oab.smirt.domain.model.PreferenceSpeedType
import com.orange.oab.smirt.domain.model.SpeedModalityInfos
import com.orange.oab.smirt.domain.model.TransportModeFilter
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.TripPreferenceType
import com.orange.oab.smirt.domain.model.UserPreference
import converter.PreferenceMapper
import extensions.empty
import extensions.none
import fr.passpass.application.android.R

class UserPreferenceMapper(private val context: Context) : PreferenceMapper {

    override fun toPreference(
        userPreference: UserPreference,
        modalityUsageList: List<TravelUsage>,
        speedModalityInfos: List<SpeedModalityInfos>
    ): PostProfileBodyParameter {
        // Choosing PMR as the trip preference turns on wheelchair accessibility here, and through
        // formatTripOrder it also sends the default order label.
        val isPrmEnabled =
            (userPreference.tripPreference.value == TripPreferenceType.PMR)
        return PostProfileBodyParameter(
            name = userPreference.travelerProfile.title,
            orderPreference = formatTripOrder(userPreference.tripPreference.value),
            maximumTransferByTrip = userPreference.maximumTransferByTrip,
            raisonableTransferWaitingTime = userPreference.raisonableTransferWaitingTime,
            wheelChairAccessibility = isPrmEnabled,
            schoolRestricted = userPreference.schoolRestricted,
            mobilities = buildPriorityItems(userPreference, isPrmEnabled, modalityUsageList,speedModalityInfos),
            startingFeeders = buildModalityFilter(userPreference.transportModeStart, userPreference.maximumDurationStart.value),
            endingFeeders = buildModalityFilter(userPreference.transportModeEnd, userPreference.maximumDurationEnd.value)
        )
    }

    fun buildPriorityItems(
        userPreference: UserPreference,
        isPmrEnabled: Boolean,
        modalityUsageList: List<TravelUsage>,
        speedModalityInfos: List<SpeedModalityInfos>
    ): MutableList<PostMobilityPreferenceEntity> {
        val mobilityPreferenceArray = mutableListOf<PostMobilityPreferenceEntity>()
        // Each filter whose code is not Int.none() yields one entry, in filter order, and always
        // with the high priority label; filters with that code are skipped. The speed percentage
        // is looked up from the user's movement speed and the filter's type.
        val transportModeList = userPreference.transportModeFilters

        for (transportModeFilter in transportModeList) {
            if (transportModeFilter.filterCode != Int.none()) {
                mobilityPreferenceArray.add(
                    PostMobilityPreferenceEntity(
                        modalityUsageId = transportModeFilter.filterCode,
                        priority = getString(R.string.label_web_service_priority_high),
                        accessibility = if (isPmrEnabled) {
                            getString(R.string.label_web_service_accessibility_wheelchair)
                        } else {
                            getString(R.string.label_web_service_accessibility_for_all)
                        },
                        normalSpeedPercent = findModalitySpeed(speedModalityInfos,userPreference.movementSpeed.value, transportModeFilter.filterType),
                    )
                )
            }
        }

        return mobilityPreferenceArray
    }

    fun formatTripOrder(typeTrip: TripPreferenceType): String {
        // PMR, NO_PREF and any other value all map to the same default order label.
        return when (typeTrip) {
            TripPreferenceType.FASTEST -> getString(R.string.label_web_service_order_as_short_as_possible)
            TripPreferenceType.CHEAPEST -> getString(R.string.label_web_service_order_price)
            TripPreferenceType.LESS_CHANGE -> getString(R.string.label_web_service_order_minim_co)
            TripPreferenceType.PMR -> getString(R.string.label_web_service_order_default)
            TripPreferenceType.START_EARLIER -> getString(R.string.label_web_service_order_asap_departure)
            TripPreferenceType.ECOLOGICAL -> getString(R.string.label_web_service_order_ecolo)
            TripPreferenceType.COOLEST -> getString(R.string.label_web_service_order_touristic)
            TripPreferenceType.NO_PREF -> getString(R.string.label_web_service_order_default)
            else -> getString(R.string.label_web_service_order_default)
        }
    }

    fun formatSpeedType(speedType: PreferenceSpeedType): String {
        // The returned label is the value that findModalitySpeed compares each row's speed
        // against.
        return when (speedType) {
            PreferenceSpeedType.SLOW -> getString(R.string.label_web_service_speed_slow)
            PreferenceSpeedType.NORMAL -> getString(R.string.label_web_service_speed_normal)
        }
    }

    fun durationMinutes(timeType: PreferenceDurationType): Int {
        // Each duration constant maps to its number of minutes; for example, TWENTY_FIVE gives 25.
        return when (timeType) {
            PreferenceDurationType.FIVE -> 5
            PreferenceDurationType.TEN -> 10
            PreferenceDurationType.FIFTEEN -> 15
            PreferenceDurationType.TWENTY -> 20
            PreferenceDurationType.TWENTY_FIVE -> 25
            PreferenceDurationType.THIRTY -> 30
            PreferenceDurationType.THIRTY_FIVE -> 35
            PreferenceDurationType.FORTY -> 40
            PreferenceDurationType.FORTY_FIVE -> 45
            PreferenceDurationType.FIFTY -> 50
            PreferenceDurationType.FIFTY_FIVE -> 55
        }
    }

    fun buildModalityFilter(
        travelModalityType: SpinnerInformation<TransportModeFilter>,
        preferenceDurationType: PreferenceDurationType
    ): List<FeedersEntity> {
        // Gives a one-item list when a mode is chosen and an empty list otherwise. For example, a
        // mode with a real code and FIFTEEN gives one FeedersEntity holding that code and 15
        // minutes.
        return if (travelModalityType.value.filterCode != Int.none()) {
            listOf(
                FeedersEntity(
                    travelModalityType.value.filterCode,
                    durationMinutes(preferenceDurationType)
                )
            )
        } else {
            listOf()
        }
    }

    /**
     * WALK takes the pedestrian row and VELO the bike row whose speed label matches the chosen
     * speed. VOITURE ignores the speed type. A missing row gives an empty string, and any other
     * mode sends "0".
     */
    fun findModalitySpeed(
        speedModalityInfos: List<SpeedModalityInfos>,
        speedType: PreferenceSpeedType,
        modalityType: TravelPrefFilterType
    ): String {
        return when {
            (modalityType == TravelPrefFilterType.WALK || modalityType == TravelPrefFilterType.VELO) -> {
                // The middle condition compares two booleans: a row qualifies as the bike row
                // exactly when the mode is VELO. So WALK with NORMAL takes the first pedestrian
                // row whose speed equals the normal-speed label, while VELO takes the first bike
                // row with that label.
                speedModalityInfos.firstOrNull {
                    isPedestrianOrBike(it.modality)
                            && (it.modality == getString(R.string.label_web_service_modality_bike)) == (modalityType == TravelPrefFilterType.VELO)
                            && (it.speed == formatSpeedType(speedType)) }
                    ?.percentage?.toString() ?: String.empty()
            }

            (modalityType == TravelPrefFilterType.VOITURE) -> {
                speedModalityInfos.firstOrNull {
                    // Only the modality is checked, so the first driving row is used whatever its
                    // speed label.
                    it.modality == getString(R.string.label_web_service_modality_driving) }
                    ?.percentage?.toString() ?: String.empty()
            }

            else -> "0"
        }
    }

    private fun isPedestrianOrBike(modality: String): Boolean {
        // Both sides are resource strings, so a modality matches only when the server value equals
        // the resolved label exactly.
        return (modality == getString(R.string.label_web_service_modality_pieton)
                || modality == getString(R.string.label_web_service_modality_bike))
    }

    /**
     * Resolves each label through the Context given at construction, so the labels follow its
     * current configuration.
     */
    private fun getString(id: Int): String {
        return context.getString(id)
    }

    companion object
}
