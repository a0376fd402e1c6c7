/*
 * Maps a travel modality's filter type to a label string, a list icon, a map icon and a
 * shared-service flag, and maps integer transport codes to line icons. Each lookup is a when over
 * the value with an else branch, so a type or code with no branch gets a default instead of
 * failing.
 */
package app.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.model.TravelModality
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.TravelPrefFilterType.*

import fr.passpass.application.android.R

object ModalityMapper {
    /**
     * Types without a branch, WALK and SCHOOL among them, get the walk label.
     */
    @StringRes
    fun getLabelRes(modalityTravel: TravelModality) = when (modalityTravel.filterType) {
        VELO -> R.string.msg_action_velo
        VELO_LIBRE_SERVICE -> R.string.msg_action_velo_libre_service
        METRO -> R.string.msg_action_metro
        VOITURE -> R.string.msg_action_voiture
        COVOITURE -> R.string.msg_action_covoiturage
        VOITURE_LIBRE_SERVICE -> R.string.msg_action_voiture_libre_service
        BUS -> R.string.msg_action_bus
        TRAM -> R.string.msg_action_tram
        TER -> R.string.msg_action_train
        SHIP -> R.string.msg_action_ship
        // WAITING is qualified here while the other branches rely on the star import; both forms
        // name the same enum entry.
        TravelPrefFilterType.WAITING -> R.string.msg_action_waiting
        else -> R.string.msg_action_walk
    }

    /**
     * Unlike the label lookup, SCHOOL has its own icon here; WALK and any other unlisted type get
     * the walk icon.
     */
    @DrawableRes
    fun getIconRes(modalityTravel: TravelModality): Int {
        return when (modalityTravel.filterType) {
            TravelPrefFilterType.VELO -> R.drawable.ic_action_velo_v2
            TravelPrefFilterType.VELO_LIBRE_SERVICE -> R.drawable.ic_action_vls_v2
            TravelPrefFilterType.METRO -> R.drawable.ic_action_metro
            TravelPrefFilterType.VOITURE -> R.drawable.ic_action_voiture
            TravelPrefFilterType.COVOITURE -> R.drawable.ic_action_covoiturage
            TravelPrefFilterType.VOITURE_LIBRE_SERVICE -> R.drawable.ic_action_vl
            TravelPrefFilterType.BUS -> R.drawable.ic_action_bus
            TravelPrefFilterType.TRAM -> R.drawable.ic_action_tram
            TravelPrefFilterType.TER -> R.drawable.ic_action_ter
            TravelPrefFilterType.SHIP -> R.drawable.ic_action_ship
            TravelPrefFilterType.WAITING -> R.drawable.ic_action_waiting
            TravelPrefFilterType.SCHOOL -> R.drawable.ic_action_school
            else -> R.drawable.ic_action_walk
        }
    }

    /**
     * WALK has its own branch here, while WAITING and any other unlisted type go to the else
     * branch.
     */
    @DrawableRes
    fun getMapIconRes(modalityTravel: TravelModality): Int {
        return when (modalityTravel.filterType) {
            TravelPrefFilterType.VELO -> R.drawable.ic_map_momo_veloaplat
            TravelPrefFilterType.VELO_LIBRE_SERVICE -> R.drawable.ic_map_momo_vlsaplat
            TravelPrefFilterType.METRO -> 2131230949
            TravelPrefFilterType.VOITURE -> R.drawable.ic_map_momo_voitureaplat
            TravelPrefFilterType.COVOITURE -> R.drawable.ic_map_momo_autostopaplat
            TravelPrefFilterType.VOITURE_LIBRE_SERVICE -> R.drawable.ic_map_momo_vlaplat
            TravelPrefFilterType.BUS -> R.drawable.ic_map_momo_busaplat
            TravelPrefFilterType.TRAM -> 2131230957
            TravelPrefFilterType.WALK -> R.drawable.ic_map_momo_pietonaplat
            TravelPrefFilterType.TER -> R.drawable.ic_map_momo_teraplat
            TravelPrefFilterType.SHIP -> R.drawable.ic_map_momo_naviaplat
            TravelPrefFilterType.SCHOOL -> 2131230954
            else -> 2131230948
        }
    }

    /**
     * True only for the six listed types; VELO, VOITURE, COVOITURE, WALK and all others give
     * false.
     */
    fun isSharedService(modalityTravel: TravelModality) =
        when (modalityTravel.filterType) {
            VELO_LIBRE_SERVICE -> true
            METRO -> true
            VOITURE_LIBRE_SERVICE -> true
            BUS -> true
            TRAM -> true
            TER -> true
            else -> false
        }

    /**
     * Maps a numeric line code to its line icon; the codes are not contiguous, and any unlisted
     * code returns null, so callers must handle a missing icon.
     */
    fun getTransportIconRes(transport: Int): Int? {
        return when (transport) {
            1 -> R.drawable.ic_adav_ligne_rouge
            2 -> R.drawable.ic_adav_ligne_jaune
            3 -> R.drawable.ic_adav_ligne_verte
            4 -> R.drawable.ic_adav_ligne_blanche
            19 -> R.drawable.ic_adav_ligne_noct
            7 -> R.drawable.ic_adav_ligne_rbt
            8 -> R.drawable.ic_adav_ligne_c1
            9 -> R.drawable.ic_adav_ligne_c2
            18 -> R.drawable.ic_adav_ligne_c3
            23 -> R.drawable.ic_adav_ligne_c4
            39 -> R.drawable.ic_adav_ligne_c5
            11 -> R.drawable.ic_adav_ligne_busway_b
            12 -> R.drawable.ic_adav_ligne_busway_c
            13 -> R.drawable.ic_adav_ligne_busway_d
            14 -> R.drawable.ic_adav_ligne_glv
            110 -> R.drawable.ic_adav_ligne_alto
            300 -> R.drawable.ic_adav_ligne_metro_3bis
            302 -> R.drawable.adav_302
            307 -> R.drawable.ic_adav_ligne_tram_3b
            else -> null
        }
    }

    /**
     * True only for codes 19 through 22; of these, only 19 has an icon in getTransportIconRes.
     */
    fun isNightLineCode(code: Int) = code == 19 || code == 20 || code == 21 || code == 22
}
