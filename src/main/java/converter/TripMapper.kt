package converter

import app.model.ProfilePublic
import app.model.TravelUsage
import app.model.TripPreferences
import app.transit.model.Profile
import app.transit.model.ProfilResponseDetailData
import app.transit.model.ScheduleSource

interface TripMapper {
    fun toTrips(usagesResponse: ScheduleSource): List<TravelUsage>

    /**
     * One ProfilResponseDetailData maps to exactly one TripPreferences.
     */
    fun toTripDetail(tripsDetailResponse: ProfilResponseDetailData): TripPreferences

    /**
     * Profiles are reduced to a list of ProfilePublic values.
     */
    fun toStopTimes(profilesResponse: List<Profile>): List<ProfilePublic>
}
