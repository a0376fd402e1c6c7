/*
 * Point-of-interest record whose nullable constructor arguments are replaced by defaults, so every
 * property is non-null. Text fields fall back to StringResources.defaultString, the id and review
 * count to their StringResources defaults, and coordinates to 0.0. Hand-written equals and
 * hashCode cover all twelve fields.
 */
package app.model

import extensions.StringResources

class PoiDetails(
        id: Long? = null, reviewCount:Int? = null, name: String? = null, address: String? = null, phone: String? = null,
                 website: String? = null, category: String? = null, city: String? = null,
                 imageUrl: String? = null, postalCode: String? = null, latitude: Double? = null, longitude: Double? = null) {
    /**
     * id and reviewCount are private and have no getters, yet they take part in equals and
     * hashCode.
     */
    private val id: Long = id ?: StringResources.defaultLong(Long.Companion)
    private val reviewCount: Int = reviewCount ?: StringResources.defaultInt(Int.Companion)
    val name: String = name ?: StringResources.defaultString(String.Companion)
    val address: String = address ?: StringResources.defaultString(String.Companion)
    val phone: String = phone ?: StringResources.defaultString(String.Companion)
    val website: String = website ?: StringResources.defaultString(String.Companion)
    val category: String = category ?: StringResources.defaultString(String.Companion)
    val city: String = city ?: StringResources.defaultString(String.Companion)
    val imageUrl: String = imageUrl ?: StringResources.defaultString(String.Companion)
    val postalCode: String = postalCode ?: StringResources.defaultString(String.Companion)
    /**
     * A missing latitude or longitude becomes 0.0, so it cannot be told apart from a real zero
     * coordinate.
     */
    val latitude: Double = latitude ?: 0.0
    val longitude: Double = longitude ?: 0.0

    /**
     * Two POIs that show the same name, address and other public data are still unequal if their
     * private id or reviewCount differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as PoiDetails
        if (id != other.id) return false
        if (reviewCount != other.reviewCount) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (phone != other.phone) return false
        if (website != other.website) return false
        if (category != other.category) return false
        if (city != other.city) return false
        if (imageUrl != other.imageUrl) return false
        if (postalCode != other.postalCode) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        return true
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 at each step. Int
     * overflow wraps silently, so the sum never throws.
     */
    override fun hashCode(): Int {
        return ((((((((((id.hashCode()*31+reviewCount)*31+name.hashCode())*31+address.hashCode())*31+phone.hashCode())*31
                +website.hashCode())*31+category.hashCode())*31+city.hashCode())*31+imageUrl.hashCode())*31+postalCode.hashCode())*31
                +latitude.hashCode())*31+longitude.hashCode()
    }
}
