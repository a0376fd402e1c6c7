/*
 * Models a user's trip preferences as Gson reads them from JSON, with every field nullable and
 * defaulting to null so a missing key leaves it unset. Several fields use the nested LabeledValue,
 * which pairs a display name and content description with a typed value: a string, a Modality or a
 * TravelerProfile. Alternate names let Gson accept either the English key or a French-named key
 * for the same field.
 */
package app.db

import com.google.gson.annotations.SerializedName

data class UserPreferenceDB(
    @SerializedName("carOwner")
    val carOwner: Boolean? = null,
    @SerializedName("cycleOwner")
    val cycleOwner: Boolean? = null,
    @SerializedName("dateTime")
    val dateTime: String? = null,
    @SerializedName("isStartOrEndDate")
    val isStartOrEndDate: Boolean? = null,
    @SerializedName(value = "maximumDurationEnd", alternate = ["dureeMaximaleEnd"])
    val maximumDurationEnd: LabeledValue<String>? = null,
    @SerializedName(value = "maximumDurationStart", alternate = ["dureeMaximaleStart"])
    val maximumDurationStart: LabeledValue<String>? = null,
    @SerializedName("maximumTransferByTrip")
    val maximumTransferByTrip: Int? = null,
    @SerializedName(value = "movementSpeed", alternate = ["vitesseDeplacement"])
    val movementSpeed: LabeledValue<String>? = null,
    @SerializedName("raisonableTransferWaitingTime")
    val raisonableTransferWaitingTime: Int? = null,
    @SerializedName(value = "tripPreference", alternate = ["preferenceParTrajet"])
    val tripPreference: LabeledValue<String>? = null,
    @SerializedName("schoolRestricted")
    val schoolRestricted: Boolean? = null,
    @SerializedName(value = "transportModeEnd", alternate = ["modeTransportEnd"])
    val transportModeEnd: LabeledValue<Modality>? = null,
    @SerializedName(value = "transportModeFilters", alternate = ["modeTransportsFilters"])
    val transportModeFilters: List<Modality>? = null,
    @SerializedName(value = "transportModeStart", alternate = ["modeTransportStart"])
    val transportModeStart: LabeledValue<Modality>? = null,
    @SerializedName(value = "travelerProfile", alternate = ["profileVoyageur"])
    val travelerProfile: LabeledValue<TravelerProfile>? = null
) {
    // Nested LabeledValue fields print as class name and hash code, since LabeledValue does not
    // override toString; only Modality does.
    override fun toString(): String =
        "UserPreferenceDB" +
                "(carOwner=$carOwner" +
                ", cycleOwner=$cycleOwner" +
                ", dateTime=$dateTime" +
                ", isStartOrEndDate=$isStartOrEndDate" +
                ", maximumDurationEnd=$maximumDurationEnd" +
                ", maximumDurationStart=$maximumDurationStart" +
                ", maximumTransferByTrip=$maximumTransferByTrip" +
                ", movementSpeed=$movementSpeed" +
                ", raisonableTransferWaitingTime=$raisonableTransferWaitingTime" +
                ", tripPreference=$tripPreference" +
                ", schoolRestricted=$schoolRestricted" +
                ", transportModeEnd=$transportModeEnd" +
                ", transportModeFilters=$transportModeFilters" +
                ", transportModeStart=$transportModeStart" +
                ", travelerProfile=$travelerProfile)"

    // As a plain class, two wrappers with equal contents are not equal, and they print by
    // identity.
    class LabeledValue<T>(
        @SerializedName("contentDescription")
        val contentDescription: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName(value = "value", alternate = ["type"])
        val value: T? = null
    )

    // As a data class, two modalities with the same id and type compare equal, including within
    // transportModeFilters.
    data class Modality(
        @SerializedName("modalityId")
        val modalityId: Int? = null,
        @SerializedName("type")
        val type: String? = null
    ) {
        override fun toString(): String =
            "Modality(modalityId=$modalityId, type=$type)"
    }

    // Plain class, so equality and printing are by identity; its type comes from the JSON key
    // profilType.
    class TravelerProfile(
        @SerializedName("profileId")
        val profileId: Int? = null,
        @SerializedName("profilType")
        val profilType: String? = null
    )

}
