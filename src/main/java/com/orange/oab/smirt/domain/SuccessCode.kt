/*
 * Pairs success outcomes with string resource ids; message holds an R.string id.
 */
package com.orange.oab.smirt.domain

import fr.passpass.application.android.R

enum class SuccessCode(val message: Int) {
    SUCESS_PREFS_NOTIF(R.string.success_prefs_notif)
}
