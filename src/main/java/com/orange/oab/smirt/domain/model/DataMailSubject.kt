/*
 * Serializable bundle of admin mail address, subject, template and app id; null strings become
 * empty() defaults, but adminMailTemplate may stay null.
 */
package com.orange.oab.smirt.domain.model

import extensions.empty
import java.io.Serializable

class DataMailSubject(adminEmailAddress: String? = null, adminMailSubject: String? = null, adminMailTemplate: AdminMailTemplateModel? = null, appliId: String? = null) : Serializable {

    val adminEmailAddress = adminEmailAddress ?: String.empty()
    val adminMailSubject = adminMailSubject ?: String.empty()
    val adminMailTemplate = adminMailTemplate
    val appliId = appliId ?: String.empty()
}
