package preference.mapper

import app.db.UserPreferenceDB
import app.model.SpinnerInformation
import app.util.TimeFormatter
import com.orange.oab.smirt.domain.model.PreferenceDurationType
import com.orange.oab.smirt.domain.model.PreferenceSpeedType
import com.orange.oab.smirt.domain.model.ProfilType
import com.orange.oab.smirt.domain.model.TransportModeFilter
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.TravelerProfile
import com.orange.oab.smirt.domain.model.TripPreferenceType
import com.orange.oab.smirt.domain.model.UserPreference
import preference.converter.UserPreferenceConverter
import java.util.Date

/**
 * Converts user preferences between the domain model and UserPreferenceDB. Enums are stored by
 * constant name and dates as text in one fixed pattern, so both directions must agree on the names
 * and the pattern.
 */
class UserPreferenceMapper(private val dateHelper: TimeFormatter): UserPreferenceConverter {

    /**
     * Used only by toEntity, where dateTime is read with no null check, so the domain object must
     * already hold a date before it is saved.
     */
    private fun Date.formatDate(): String =
        dateHelper.formatDate(this, "yyyy-MM-dd'T'HH:mm:ss")

    private fun String.parseDate(): Date? = dateHelper.parseDate(this, "yyyy-MM-dd'T'HH:mm:ss")

    // Finds the enum constant with this name; an unknown or missing name falls back to the type's default
    private inline fun <reified T : Enum<T>> String?.toEnum(default: T): T =
        enumValues<T>().firstOrNull { it.name == this } ?: default

    override fun toEntity(userPreference: UserPreference) = with(userPreference) {
        // Arguments are positional, so their order must follow the UserPreferenceDB constructor.
        // Swapping two same-typed neighbours such as carOwner and cycleOwner would still compile
        // but store each flag in the wrong column. The traveler profile's travelerCount is stored
        // under profileId.
        UserPreferenceDB(
            carOwner,
            cycleOwner,
            dateTime.formatDate(),
            isStartOrEndDate,
            UserPreferenceDB.LabeledValue(
                contentDescription = maximumDurationEnd.message,
                name = maximumDurationEnd.title,
                value = maximumDurationEnd.value.name
            ),
            UserPreferenceDB.LabeledValue(
                contentDescription = maximumDurationStart.message,
                name = maximumDurationStart.title,
                value = maximumDurationStart.value.name
            ),
            maximumTransferByTrip,
            UserPreferenceDB.LabeledValue(
                contentDescription = movementSpeed.message,
                name = movementSpeed.title,
                value = movementSpeed.value.name
            ),
            raisonableTransferWaitingTime,
            UserPreferenceDB.LabeledValue(
                contentDescription = tripPreference.message,
                name = tripPreference.title,
                value = tripPreference.value.name
            ),
            schoolRestricted,
            UserPreferenceDB.LabeledValue(
                contentDescription = transportModeEnd.message,
                name = transportModeEnd.title,
                value = UserPreferenceDB.Modality(
                    modalityId = transportModeEnd.value.filterCode,
                    type = transportModeEnd.value.filterType.name
                )
            ),
            transportModeFilters.map {
                UserPreferenceDB.Modality(
                    modalityId = it.filterCode,
                    type = it.filterType.name
                )
            }.toMutableList(),
            UserPreferenceDB.LabeledValue(
                contentDescription = transportModeStart.message,
                name = transportModeStart.title,
                value = UserPreferenceDB.Modality(
                    modalityId = transportModeStart.value.filterCode,
                    type = transportModeStart.value.filterType.name
                )
            ),
            UserPreferenceDB.LabeledValue(
                contentDescription = travelerProfile.message,
                name = travelerProfile.title,
                value = UserPreferenceDB.TravelerProfile(
                    profileId = travelerProfile.value.travelerCount,
                    profilType = travelerProfile.value.profilType.name
                )
            ),
        )
    }

    /**
     * A null transportModeFilters stays null instead of becoming an empty list, because the map
     * runs behind a safe call.
     */
    override fun toDomain(userPreferenceDB: UserPreferenceDB) = with(userPreferenceDB) {
        // The positional order here is UserPreference's own and differs from toEntity's. The
        // trailing flags and counts (cycleOwner, maximumTransferByTrip,
        // raisonableTransferWaitingTime, carOwner, schoolRestricted) must stay in this order,
        // since a same-typed swap would compile silently.
        UserPreference(
            isStartOrEndDate,
            dateTime?.parseDate(),
            transportModeFilters?.map {
                // modalityId is copied unchanged. The stored type is matched by exact,
                // case-sensitive name, so a type string that no TravelPrefFilterType constant
                // carries becomes TravelPrefFilterType.default, and so does a null one. For
                // example, a lower-case spelling of a valid name still falls back to the default.
                TransportModeFilter(
                    filterCode = it.modalityId,
                    filterType = it.type.toEnum(TravelPrefFilterType.default)
                )
            },
            SpinnerInformation(
                message = tripPreference?.contentDescription,
                title = tripPreference?.name,
                value = tripPreference?.value.toEnum(TripPreferenceType.default)
            ),
            SpinnerInformation(
                message = travelerProfile?.contentDescription,
                title = travelerProfile?.name,
                value = TravelerProfile(
                    travelerCount = travelerProfile?.value?.profileId,
                    profilType = travelerProfile?.value?.profilType.toEnum(ProfilType.getDefault())
                )
            ),
            SpinnerInformation(
                message = transportModeStart?.contentDescription,
                title = transportModeStart?.name,
                value = TransportModeFilter(
                    filterCode = transportModeStart?.value?.modalityId,
                    filterType = transportModeStart?.value?.type.toEnum(TravelPrefFilterType.default)
                )
            ),
            SpinnerInformation(
                message = maximumDurationStart?.contentDescription,
                title = maximumDurationStart?.name,
                value = maximumDurationStart?.value.toEnum(PreferenceDurationType.getDefault())
            ),
            SpinnerInformation(
                message = transportModeEnd?.contentDescription,
                title = transportModeEnd?.name,
                value = TransportModeFilter(
                    filterCode = transportModeEnd?.value?.modalityId,
                    filterType = transportModeEnd?.value?.type.toEnum(TravelPrefFilterType.default)
                )
            ),
            SpinnerInformation(
                message = maximumDurationEnd?.contentDescription,
                title = maximumDurationEnd?.name,
                value = maximumDurationEnd?.value.toEnum(PreferenceDurationType.getDefault())
            ),
            SpinnerInformation(
                message = movementSpeed?.contentDescription,
                title = movementSpeed?.name,
                value = movementSpeed?.value.toEnum(PreferenceSpeedType.getDefault())
            ),
            cycleOwner,
            maximumTransferByTrip,
            raisonableTransferWaitingTime,
            carOwner,
            schoolRestricted
        )
    }
}
