/*
 * Converts a list of ContentEntry responses into TimeStop models.
 */
package converter

import app.model.TimeStop
import app.transit.model.ContentEntry

interface ContentMapper {
    fun toContentItems(optionsResponse: List<ContentEntry>): List<TimeStop>
}
