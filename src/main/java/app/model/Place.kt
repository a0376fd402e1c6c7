/*
 * Models map places as a sealed hierarchy in which stop places and points of interest each repeat
 * the eleven shared fields, pass them up to the base class and add their own extras, so a when
 * over a Place needs only these two branches.
 */
package app.model

import com.google.android.gms.maps.model.LatLng

/**
 * Model of place objects
 *
 */
sealed class Place(
    private val id: Long,
    private val version: Int,
    private val name: String,
    private val coordinates: LatLng,
    private val wheelChairAccess: Boolean,
    private val complement: String?,
    private val openingConditions: String?,
    private val capacity: String?,
    private val openingHours: String?,
    private val description: String?,
    private val url: String?
) {
    /**
     * Data-class equality, hashing and copy cover all fourteen constructor values, including the
     * three stop-specific ones.
     */
    data class StopPlace2(val id: Long, val version: Int, val name: String, val coordinates: LatLng, val wheelChairAccess: Boolean,
                   val complement: String?, val openingConditions: String?, val capacity: String?, val openingHours: String?,
                   val description: String?, val url: String?, val networkName: String?, val accessMode: String?,
                   val stopPlaceType: String?) : Place(id, version, name, coordinates, wheelChairAccess,
        complement,  openingConditions, capacity, openingHours, description, url)

    /**
     * Equality also compares the classification list element by element, so the same tags in
     * another order give unequal places.
     */
    data class PointOfInterest(val id: Long, val version: Int, val name: String, val coordinates: LatLng, val wheelChairAccess: Boolean,
                   val complement: String?, val openingConditions: String?, val capacity: String?, val openingHours: String?,
                   val description: String?, val url: String?, val classification: List<String>?) : Place(id, version, name, coordinates, wheelChairAccess,
        complement,  openingConditions, capacity, openingHours, description, url)
}
