package repository

import com.orange.oab.smirt.domain.model.MapFilterType

/**
 * The map filters the user chose.
 */
interface FilterRepository {
    fun setFilters(filtersList: List<MapFilterType>)
    fun getFilters(): List<MapFilterType>?
}
