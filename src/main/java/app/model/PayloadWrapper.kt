/*
 * Optional holder for a search criteria payload, which defaults to null.
 */
package app.model

class PayloadWrapper(
    val payload: SearchCriteria? = null,
)
