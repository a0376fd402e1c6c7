package app.transit

import app.model.JourneySegment
import app.model.Location2
import app.model.Result2

interface TripService {
    suspend fun postForm(segment: JourneySegment): Result2<String>
    /**
     * postForm yields a String id, while this takes an Int id.
     */
    suspend fun getDisruptions(journeyId: Int): Result2<List<Location2>>
}
