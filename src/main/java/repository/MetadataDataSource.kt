package repository

import app.model.Location2
import com.orange.oab.smirt.domain.model.SubjectContent

/**
 * The contact form's lists kept from the back end: the civilities and the subjects.
 */
interface MetadataDataSource {
    fun getSources(): List<Location2>?
    fun saveSources(genders: List<Location2>)
    fun getContents(): List<SubjectContent>?
    fun saveContents(genders: List<SubjectContent>)
}
