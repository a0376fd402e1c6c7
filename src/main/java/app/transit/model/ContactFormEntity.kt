/*
 * Holds a contact form submission for Gson. Every top-level field is nullable with a null default,
 * so callers fill in only what they know. A nested ContextWebApi carries the session and access
 * context, with fixed defaults for its remaining fields.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class ContactFormEntity(
    @SerializedName("ContextWebApi") val contextWebApi: ContextWebApi? = null,
    @SerializedName("FirstName") val firstName: String? = null,
    @SerializedName("LastName") val lastName: String? = null,
    @SerializedName("Mail") val mail: String? = null,
    @SerializedName("MediaSerialNumber") val mediaSerialNumber: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("NetworkNumber") val networkNumber: Int? = null,
    @SerializedName("PostalCode") val postalCode: String? = null,
    @SerializedName("RequestType") val requestType: DataContactEntity? = null,
    @SerializedName("Subject") val subject: String? = null,
    @SerializedName("Title") val title: DataContactEntity? = null,
    @SerializedName("UserCode") val userCode: String? = null
) {
    /**
     * Only accessMode and sessionId must be given; the other four values come from the defaults
     * unless a caller overrides them.
     */
    data class ContextWebApi(
        @SerializedName("AccessMode") val accessMode: String,
        @SerializedName("SessionId") val sessionId: String,
        @SerializedName("AccessType") val accessType: String = "Mobile",
        @SerializedName("CultureName") val cultureName: String = "fr-FR",
        @SerializedName("EquipmentReference") val equipmentReference: String = "B1TW-APPL-PASSPASS-",
        @SerializedName("SalesMode") val salesMode: String = "VAD"
    )
}
