package app.model

/**
 * Represent a location returned by a search
 *
 * @property searchId Id as used in search request
 * @property fullAddress full address
 */
class SearchLocation(val searchId: String, val fullAddress : String, val latitude : Double, val longitude: Double)
