/*
 * Carries a trip search request: named origin and destination points with optional details,
 * departure date, passenger count and return flag.
 */
package app.model

import com.google.android.gms.maps.model.LatLng
import java.util.Date

class TripRequest (
    val origin: LatLng
    , val originName : String
    , val originDetail : String? = null
    , val destinationName : String
    , val destinationDetail : String? = null
    , val destination: LatLng
    , val departureDate: Date
    , val passengerCount: Int
    , val returnTrip: Boolean
)
