/*
 * Describes one ticket contract on a card as read from JSON. Validity dates are kept as strings,
 * while the id, serial number and sold value are kept as Double.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default. The JSON key ReloadItems fills itemWebApi, which is
 * a list of item category entries.
 */
data class TicketEntity(
    @c_2("DescriptionLabel") val descriptionLabel: String? = null,
    @c_2("Id") val id: Double? = null,
    @c_2("SerialNumber") val serialNumber: Double? = null,
    @c_2("Sold") val sold: Double? = null,
    @c_2("SoldType") val soldType: String? = null,
    @c_2("TitleNetwork") val titleNetwork: String? = null,
    @c_2("TitleProduct") val titleProduct: String? = null,
    @c_2("ValidityEndDate") val validityEndDate: String? = null,
    @c_2("ValidityStartDate") val validityStartDate: String? = null,
    @c_2("ReloadItems") val itemWebApi: List<ItemWebApi>? = null,
    @c_2("ProductCode") val productCode: Int? = null,
    @c_2("EndPeriodState") val endPeriodState: String? = null,
    @c_2("SavDefinitiveCommercialSuspension") val savDefinitiveCommercialSuspension: Boolean? = null,
    @c_2("StatusValidity") val statusValidity: String? = null,
)
