/*
 * Serializable wrapper that keeps the given content list as is, possibly null.
 */
package com.orange.oab.smirt.domain.model

import java.io.Serializable

class MessageSubject(content: List<SubjectContent>? = null) : Serializable {

    val content = content
}
