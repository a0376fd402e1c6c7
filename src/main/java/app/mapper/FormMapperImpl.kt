package app.mapper

import app.db.BackOfficeSubjectDB
import app.db.DataContactDB
import app.model.JourneySegment
import app.model.Location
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
     * A placeholder is inserted at index 0, so the first entry is never a real source. A null list
     * stays null instead of holding only the placeholder.
     */
    override fun wrapSources(sources: List<Location>?) =
        sources?.map { sourceData ->
            SpinnerInformation(
                label = sourceData.code,
                content = sourceData.code,
                data = sourceData
            )
        }?.toMutableList()?.apply {
            add(
                0, SpinnerInformation(
                    PLACE_HOLDER_VALUE,
                    PLACE_HOLDER_CONTENT,
                    data = Location()
                )
            )
        }

    /**
     * This uses the same placeholder scheme as wrapSources, with an empty SubjectContent as its
     * data.
     */
    override fun wrapContents(contents: List<SubjectContent>?) =
        contents?.map { subjectContentData ->
            SpinnerInformation(
                label = subjectContentData.name,
                content = subjectContentData.name,
                data = subjectContentData
            )
        }?.toMutableList()?.apply {
            add(
                0,
                SpinnerInformation(
                    PLACE_HOLDER_VALUE,
                    PLACE_HOLDER_CONTENT,
                    data = SubjectContent()
                )
            )
        }

    /**
     * This is the inverse of toDetails: dataType maps to code and label maps to name. Keep the two
     * in sync.
     */
    override fun toSources(list: List<DataContactDB>) =
        list.map { content ->
            Location(
                code = content.dataType,
                id = content.id,
                name = content.label
            )
        }

    override fun toDetails(list: List<Location>) =
        list.map { htmlData ->
            DataContactDB(
                id = htmlData.id,
                label = htmlData.name,
                dataType = htmlData.code
            )
        }

    override fun toModels(
        list: List<DataContactEntity>,
        showCompany: Boolean?
    ) = list.map { contactDetail ->
        Location(
            id = contactDetail.id,
            name = contactDetail.label,
            code = contactDetail.dataType
        )
    }

    override fun toSubjectContents(list: List<BackOfficeSubjectDB>) = list.map { backOfficeContent ->
        SubjectContent(
            name = backOfficeContent.name,
            requestType = backOfficeContent.requestType,
            subjectLabel = backOfficeContent.subjectLabel
        )
    }

    override fun toRecords(list: List<SubjectContent>) = list.map { subjectContent ->
        BackOfficeSubjectDB(
            requestType = subjectContent.requestType,
            subjectLabel = subjectContent.subjectLabel,
            name = subjectContent.name
        )
    }

    /**
     * The return null inside the arguments exits toModel, so a missing cmptKey or refCntr drops
     * the whole entity. Note that arrival fills primaryRequestSubject and form.name fills email.
     */
    override fun toModel(form: JourneySegment): ContactFormEntity? = ContactFormEntity(
        context = ContactFormEntity.ContextWebApi(
            cmptKey = tokenRepository.getCmptKey() ?: return null,
            refCntr = tokenRepository.getRefCntr() ?: return null
        ),
        time = form.time,
        id = form.id,
        date = form.date,
        duration = form.duration,
        status = form.status,
        count = form.count,
        code = form.code,
        primaryRequestSubject = toSubjectEntity(form.arrival),
        label = form.label,
        departure = toSubjectEntity(form.departure),
        email = form.name
    )

    /**
     * A null location gives an entity with all null fields, not null.
     */
    fun toSubjectEntity(location: Location?) = DataContactEntity(
        label = location?.name,
        dataType = location?.code,
        id = location?.id
    )
}

private const val PLACE_HOLDER_VALUE = "- Sélectionner -"
private const val PLACE_HOLDER_CONTENT = "Sélectionner une valeur"
