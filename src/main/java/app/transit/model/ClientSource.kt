package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The notifications sent to one recipient.
 */
data class ClientSource(
    @c_2("data") val data: Page
) {
    data class Page(@c_2("list") val items: List<Item>)

    data class Item(@c_2("data") val client: NotificationResponseEntity)
}
