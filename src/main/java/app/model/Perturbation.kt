/*
 * Describes a perturbation, replacing each missing text field with "Non disponible" and a missing
 * title with one built from severity; rating and steps stay nullable.
 */
package app.model

import extensions.defaultValue

class Perturbation(
    val rating: Double? = null,
    severity: Int? = null,
    title: String? = null,
    description: String? = null,
    startDate: String? = null,
    endDate: String? = null,
    cause: String? = null,
    effect: String? = null,
    impact: String? = null,
    action: String? = null,
    val steps: List<Link>? = null,
    contact: String? = null
) {
    val severity: Int = severity ?: Int.defaultValue()
    /**
     * Reads the already defaulted severity, so this line must stay below the severity property.
     */
    val title: String = title ?: "Perturbation : ${this.severity}"
    val description: String = description ?: "Non disponible"
    val startDate: String = startDate ?: "Non disponible"
    val endDate: String = endDate ?: "Non disponible"
    val cause: String = cause ?: "Non disponible"
    val effect: String = effect ?: "Non disponible"
    val impact: String = impact ?: "Non disponible"
    val action: String = action ?: "Non disponible"
    val contact: String = contact ?: "Non disponible"
    /**
     * Mutable and true by default; this class never changes it.
     */
    var isVisible = true
}
