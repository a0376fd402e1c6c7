/*
 * Moves subject contents and contact destinations between domain models, database records and
 * spinner wrappers in both directions, and builds a contact form entity from a journey segment.
 */
package converter

import app.db.BackOfficeSubjectDB
import app.db.DataContactDB
import app.model.JourneySegment
import app.model.Location2
import app.model.SpinnerInformation
import app.transit.model.ContactFormEntity
import app.transit.model.DataContactEntity
import com.orange.oab.smirt.domain.model.SubjectContent

interface SubjectMapper {
    fun toRecords(subjects: List<SubjectContent>): List<BackOfficeSubjectDB>

    /**
     * Nullable in and out, like wrapSources.
     */
    fun wrapContents(subjects: List<SubjectContent>?): MutableList<SpinnerInformation<SubjectContent>>?

    fun toDetails(destinations: List<Location2>): List<DataContactDB>

    fun wrapSources(destinations: List<Location2>?): MutableList<SpinnerInformation<Location2>>?

    fun toSubjectContents(backOfficeSubjectsDb: List<BackOfficeSubjectDB>): List<SubjectContent>

    /**
     * Returns a nullable ContactFormEntity, so callers must handle a null result.
     */
    fun toModel(dataContactEntity: JourneySegment): ContactFormEntity?

    fun toModels(destinationsEntity: List<DataContactEntity>, sorted: Boolean? = null): List<Location2>

    /**
     * Reverse of toDetails: database contact records back to Location2 values.
     */
    fun toSources(dataContactDb: List<DataContactDB>): List<Location2>
}
