/*
 * Two suspending fetches that take no arguments, one for the message subject and one for the data
 * mail subject.
 */
package app.transit

import app.model.Result2
import com.orange.oab.smirt.domain.model.DataMailSubject
import com.orange.oab.smirt.domain.model.MessageSubject

interface MessageService {
    suspend fun getMessageSubject(): Result2<MessageSubject>
    suspend fun getDataMailSubject(): Result2<DataMailSubject>
}
