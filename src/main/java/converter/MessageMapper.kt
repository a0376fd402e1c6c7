/*
 * Converts mail-data and subject-type responses into DataMailSubject and MessageSubject, one
 * response to one model each.
 */
package converter

import app.transit.model.DataMailResponse
import app.transit.model.SubjectTypeResponse
import com.orange.oab.smirt.domain.model.DataMailSubject
import com.orange.oab.smirt.domain.model.MessageSubject

interface MessageMapper {
    fun toDataMailSubject(dataContactResponse: DataMailResponse): DataMailSubject
    fun toMessageSubject(subjectTypeResponse: SubjectTypeResponse): MessageSubject
}
