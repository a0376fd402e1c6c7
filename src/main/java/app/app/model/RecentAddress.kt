/*
 * Data record of a recent address search with its coordinates; date is the only mutable field, and
 * it is part of generated equality.
 */
package app.model

import com.orange.oab.smirt.domain.model.StartArrivalItemType
import java.util.Date

data class RecentAddress(val searchId: String,
                         val itemType: StartArrivalItemType,
                         val address: String,
                         var date: Date,
                         val latitude: Double,
                         val longitude: Double)
