package repository

import app.model.TravelUsage

/**
 * The transport modes, kept twice: the primary list and the other one.
 */
interface ModalityRepository {
    fun hasModalities(): Boolean
    fun setLoaded(value: Boolean)
    fun getModalities(isPrimary: Boolean = false): List<TravelUsage>
    fun saveModalities(modalitiesList: List<TravelUsage>, isPrimary: Boolean = false)

    fun getTravelModalities(isPrimary: Boolean) = getModalities(isPrimary)
    fun storeModalities(modalitiesList: List<TravelUsage>, isPrimary: Boolean) = saveModalities(modalitiesList, isPrimary)
}
