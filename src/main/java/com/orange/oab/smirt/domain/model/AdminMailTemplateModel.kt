/*
 * Serializable holder of a template value and format; null arguments fall back to empty()
 * defaults.
 */
package com.orange.oab.smirt.domain.model

import extensions.empty
import java.io.Serializable

class AdminMailTemplateModel(value: String? = null, format: String? = null) : Serializable {

    val value = value ?: String.empty()
    private val format = format ?: String.empty()
}
