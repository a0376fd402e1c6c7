/*
 * Lists the route-ranking choices offered to the user, each tied to a display string resource and
 * an accessibility description resource, with NO_PREF as the default.
 */
package com.orange.oab.smirt.domain.model

import fr.passpass.application.android.R

/**
 * Both values are Android string resource IDs; every constant except PMR passes the same ID for
 * both.
 */
enum class TripPreferenceType(val label: Int,
                              val contentDescriptionLabel: Int) {

    NO_PREF(R.string.msg_spinner_no_pref, R.string.msg_spinner_no_pref),

    FASTEST(R.string.msg_spinner_faster, R.string.msg_spinner_faster),

    START_EARLIER(R.string.msg_spinner_earlier, R.string.msg_spinner_earlier),

    LESS_CHANGE(R.string.msg_spinner_changeless, R.string.msg_spinner_changeless),

    ECOLOGICAL(R.string.msg_spinner_ecolo, R.string.msg_spinner_ecolo),

    CHEAPEST(R.string.msg_spinner_cheaper, R.string.msg_spinner_cheaper),

    COOLEST(R.string.msg_spinner_coolest, R.string.msg_spinner_coolest),

    PMR(R.string.msg_spinner_accessible, R.string.content_description_spinner_access);

    companion object {
        val default: TripPreferenceType
            get() = NO_PREF
    }

}
