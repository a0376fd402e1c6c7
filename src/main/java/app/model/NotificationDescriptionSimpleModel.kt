/*
 * Gson-mapped single title and body strings, both defaulting to null.
 */
package app.model

import com.google.gson.annotations.SerializedName as c_2

data class NotificationDescriptionSimpleModel(
        @c_2("title")val title: String? = null,
        @c_2("body")val body: String? = null
)
