/*
 * Value object for a price: null constructor arguments are replaced by defaults, so every field is
 * non-null, and equals and hashCode compare all four fields.
 */
package app.model

import extensions.StringResources

class Cost(amount:Int?=null, rate: Double?=null, currency:String?=null, unit: String?=null) {
    /**
     * amount, currency and unit are private but still decide equality, so two costs with the same
     * rate can differ.
     */
    private val amount: Int = amount ?: StringResources.defaultInt(Int.Companion)
    val rate: Double= rate ?:0.0
    private val currency: String = currency ?: StringResources.defaultString(String.Companion)
    private val unit:String = unit ?: StringResources.defaultString(String.Companion)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Cost
        if (amount != other.amount) return false
        if (rate != other.rate) return false
        if (currency != other.currency) return false
        if (unit != other.unit) return false
        return true
    }

    /**
     * Mixes the same four fields that equals compares, so equal costs hash alike; with amount 2
     * and rate 0.0 the first step gives 62.
     */
    override fun hashCode(): Int {
       return ((amount*31+rate.hashCode())*31+currency.hashCode())*31+unit.hashCode()
    }
}
