/*
 * Pairs a map filter type with its title, image and content description values.
 */
package app.model

import com.orange.oab.smirt.domain.model.MapFilterType

data class MapFilter(val title: Int,
                     val contentDescription: String,
                     val image: Int,
                     val filterType: MapFilterType)
