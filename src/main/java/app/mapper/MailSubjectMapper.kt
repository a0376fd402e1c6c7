/*
 * Turns mail-related network responses into domain models. toDataMailSubject copies the admin mail
 * fields and converts the optional template. toMessageSubject builds SubjectContent items from the
 * response and keeps only those that filterSubjectContent accepts. No state is held between calls,
 * so the methods can be called in any order.
 */
package app.mapper

import app.transit.model.AdminMailTemplate
import app.transit.model.Content
import app.transit.model.DataMailResponse
import app.transit.model.SubjectTypeResponse
import com.orange.oab.smirt.domain.model.AdminMailTemplateModel
import com.orange.oab.smirt.domain.model.DataMailSubject
import com.orange.oab.smirt.domain.model.MessageSubject
import com.orange.oab.smirt.domain.model.SubjectContent
import converter.MessageMapper
import util.ForbiddenSubjects

class MailSubjectMapper : MessageMapper {

    override fun toDataMailSubject(entity: DataMailResponse): DataMailSubject {
        return DataMailSubject(
            entity.adminMailAddress,
            entity.adminMailSubject,
            mapAdminTemplate(entity.adminMailTemplate),
            entity.appliId
        )
    }

    /**
     * A null template stays null, so DataMailSubject receives a null template model rather than an
     * empty one.
     */
    private fun mapAdminTemplate(entity: AdminMailTemplate?): AdminMailTemplateModel? {
        return if (entity == null) {
            null
        } else {
            AdminMailTemplateModel(
                entity.value,
                entity.format
            )
        }
    }

    /**
     * Returns the same subject, or null when its name equals an entry of
     * ForbiddenSubjects.subjects or is empty. The empty-name check sits inside the loop, so it
     * only applies when that list has at least one entry.
     */
    fun filterSubjectContent(subject: SubjectContent): SubjectContent? {
        var result: SubjectContent? = subject
        var forbidden = false
        for (forbiddenSubject in ForbiddenSubjects.subjects) {
            if (subject.subjectName == forbiddenSubject
                || subject.subjectName.isEmpty()
            ) {
                forbidden = true
                break
            }
        }
        if (forbidden) {
            result = null
        }
        return result
    }

    /**
     * A null info list gives a MessageSubject with empty content; accepted subjects keep the order
     * of the response.
     */
    override fun toMessageSubject(entities: SubjectTypeResponse): MessageSubject {
        val subjects = ArrayList<SubjectContent>()
        val newSubjects = ArrayList<SubjectContent>()

        if (entities.info != null) {
            for (subjectEntity in entities.info!!) {
                val subject = SubjectContent(
                    subjectEntity.name,
                    subjectEntity.requestType,
                    subjectEntity.subjectLabel,
                    subjectEntity.subjectName
                )
                if (filterSubjectContent(subject) != null) {
                    subjects.add(subject)
                }
            }
        }
        newSubjects.addAll(subjects)
        return MessageSubject(content = newSubjects)
    }
}
