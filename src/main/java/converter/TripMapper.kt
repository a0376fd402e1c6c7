package converter

import app.model.ProfilePublicId
import app.model.TravelUsage
import app.model.TripPreferences
import app.transit.model.Profile
import app.transit.model.ProfilDetail
import app.transit.model.ScheduleSource

interface TripMapper {
    fun toTrips(usagesResponse: ScheduleSource): List<TravelUsage>

    /**
     * One ProfilDetail maps to exactly one TripPreferences.
     */
    fun toTripDetail(tripsDetailResponse: ProfilDetail): TripPreferences

    /**
     * Profiles are reduced to a list of ProfilePublicId values.
     */
    fun toStopTimes(profilesResponse: List<Profile>): List<ProfilePublicId>
}
