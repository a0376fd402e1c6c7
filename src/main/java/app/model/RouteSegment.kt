/*
 * Plain holder of route segment values, all nullable; only status can change.
 */
package app.model

class RouteSegment(
    val name: String? = null,
    val count: Int? = null,
    val code: String? = null,
    val position: Int? = null,
    var status: NotificationFilterModel? = null,
    val minimum: Double? = null,
    val maximum: Double? = null,
)
