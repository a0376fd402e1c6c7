/*
 * Holds a coordinate pair, replacing each null argument with the value from
 * Double.defaultDouble().
 */
package app.model

import extensions.defaultDouble

class GeoPoint(latitude: Double? = null, longitude: Double? = null) {
    val latitude: Double = latitude ?: Double.defaultDouble()
    val longitude: Double = longitude ?: Double.defaultDouble()
}
