/*
 * Converts between contact-form models, database rows, service entities and spinner entries.
 * wrapSources and wrapContents turn lists into SpinnerInformation and put a "Sélectionner"
 * placeholder first. toSources and toDetails form a pair of opposite conversions between Location2
 * and DataContactDB, and toSubjectContents and toRecords do the same for SubjectContent and
 * BackOfficeSubjectDB. toModel builds the outgoing contact form and takes its context values from
 * TokenRepository.
 */
package app.mapper

import app.db.BackOfficeSubjectDB
import app.db.DataContactDB
import app.model.JourneySegment
import app.model.Location2
import app.model.SpinnerInformation
import app.transit.model.ContactFormEntity
import app.transit.model.DataContactEntity
import com.orange.oab.smirt.domain.model.SubjectContent
import converter.SubjectMapper
import repository.TokenRepository

class FormMapperImpl(
    private val tokenRepository: TokenRepository
) : SubjectMapper {
    /**
     * A null list gives null, not a list holding only the placeholder. An empty list gives just
     * the placeholder at index 0, so real entries start at position 1.
     */
    override fun wrapSources(sources: List<Location2>?) =
        sources?.map { sourceData ->
            SpinnerInformation(
                title = sourceData.code,
                message = sourceData.code,
                value = sourceData
            )
        }?.toMutableList()?.apply {
            add(
                0, SpinnerInformation(
                    PLACE_HOLDER_VALUE,
                    PLACE_HOLDER_CONTENT,
                    value = Location2()
                )
            )
        }

    /**
     * Same shape as wrapSources: the name is used as both title and message, and a default
     * SubjectContent sits behind the placeholder.
     */
    override fun wrapContents(contents: List<SubjectContent>?) =
        contents?.map { subjectContentData ->
            SpinnerInformation(
                title = subjectContentData.name,
                message = subjectContentData.name,
                value = subjectContentData
            )
        }?.toMutableList()?.apply {
            add(
                0,
                SpinnerInformation(
                    PLACE_HOLDER_VALUE,
                    PLACE_HOLDER_CONTENT,
                    value = SubjectContent()
                )
            )
        }

    /**
     * This is the inverse of toDetails: dataType maps to id, id to code and label to name. Keep the two
     * in sync.
     */
    override fun toSources(list: List<DataContactDB>) =
        list.map { content ->
            Location2(
                id = content.dataType,
                code = content.id,
                name = content.label
            )
        }

    /**
     * Example: a Location2 with id "A", code "B" and name "C" becomes a row with dataType "A", id
     * "B" and label "C", and toSources restores those three fields.
     */
    override fun toDetails(list: List<Location2>) =
        list.map { htmlData ->
            DataContactDB(
                id = htmlData.code,
                label = htmlData.name,
                dataType = htmlData.id
            )
        }

    /**
     * Uses the same field placement as toSources: dataType to id, id to code and label to name.
     */
    override fun toModels(
        list: List<DataContactEntity>,
        showCompany: Boolean?
    ) = list.map { contactDetail ->
        Location2(
            id = contactDetail.dataType,
            name = contactDetail.label,
            code = contactDetail.id
        )
    }

    override fun toSubjectContents(list: List<BackOfficeSubjectDB>) = list.map { backOfficeContent ->
        SubjectContent(
            name = backOfficeContent.name,
            requestType = backOfficeContent.requestType,
            subjectLabel = backOfficeContent.subjectLabel
        )
    }

    /**
     * The inverse of toSubjectContents, copying name, requestType and subjectLabel across
     * unchanged.
     */
    override fun toRecords(list: List<SubjectContent>) = list.map { subjectContent ->
        BackOfficeSubjectDB(
            requestType = subjectContent.requestType,
            subjectLabel = subjectContent.subjectLabel,
            name = subjectContent.name
        )
    }

    /**
     * The return null inside the arguments exits toModel, so a missing cmptKey or refCntr drops
     * the whole entity. Note that arrival fills requestType and form.name fills userCode.
     */
    override fun toModel(form: JourneySegment): ContactFormEntity? { return ContactFormEntity(
        contextWebApi = ContactFormEntity.ContextWebApi(
            accessMode = tokenRepository.getCmptKey() ?: return null,
            sessionId = tokenRepository.getRefCntr() ?: return null
        ),
        firstName = form.time,
        lastName = form.id,
        mail = form.date,
        mediaSerialNumber = form.duration,
        message = form.status,
        networkNumber = form.count,
        postalCode = form.code,
        requestType = toSubjectEntity(form.arrival),
        subject = form.label,
        title = toSubjectEntity(form.departure),
        userCode = form.name
    ) }

    /**
     * A null location gives an entity with all three fields null rather than a null entity. The
     * placement mirrors toModels: name goes to label, id to dataType and code to id.
     */
    fun toSubjectEntity(location: Location2?) = DataContactEntity(
        label = location?.name,
        dataType = location?.id,
        id = location?.code
    )
}

/**
 * Placeholder title and message that wrapSources and wrapContents insert at index 0.
 */
private const val PLACE_HOLDER_VALUE = "- Sélectionner -"
private const val PLACE_HOLDER_CONTENT = "Sélectionner une valeur"
