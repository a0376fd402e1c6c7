/*
 * Holds a request subject whose null constructor arguments fall back to defaults, and lets callers
 * test whether anything was filled in.
 */
package com.orange.oab.smirt.domain.model

import extensions.defaultInt
import extensions.defaultString
import java.io.Serializable

class SubjectContent(name: String? = null,
                     requestType: Int? = null,
                     subjectLabel: String? = null,
                     subjectName: String? = null) : Serializable {

    val name: String = name ?: String.defaultString()

    val requestType: Int = requestType ?: Int.defaultInt()

    val subjectLabel: String = subjectLabel ?: String.defaultString()

    val subjectName: String = subjectName ?: String.defaultString()

    /**
     * True only when all four fields match their defaults, as after SubjectContent() with no
     * arguments; SubjectContent(requestType = 3) is not empty unless 3 equals Int.defaultInt().
     */
    fun isEmpty(): Boolean = name == String.defaultString() && requestType == Int.defaultInt()
            && subjectLabel == String.defaultString() && subjectName == String.defaultString()

}
