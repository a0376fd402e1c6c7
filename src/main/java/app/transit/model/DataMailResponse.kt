/*
 * Holds admin mail settings read from snake_case JSON keys. Every field is nullable and defaults
 * to null, so a key missing from the reply leaves its field null.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

data class DataMailResponse(
    @c_2("admin_email_address")
    val adminMailAddress: String? = null,
    @c_2("admin_mail_subject")
    val adminMailSubject: String? = null,
    @c_2("admin_mail_message_template")
    val adminMailTemplate: AdminMailTemplate? = null,
    @c_2("appli_id")
    val appliId: String? = null,
)
