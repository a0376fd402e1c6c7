package app.transit.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The modality usages of the traveller profiles.
 */
data class ScheduleSource(
    @c_2("data") val data: Page
) {
    val travelItems get() = data.list

    data class Page(@c_2("list") val list: List<Item>)

    data class Item(@c_2("data") val item: ModalityUsageResponseEntity)
}
