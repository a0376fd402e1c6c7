package util

/**
 * Names of the back-office subjects the contact form does not offer. None is known.
 */
object ForbiddenSubjects {
    val subjects: List<String> = emptyList()
}
