/*
 * Holds optional search filters; every field may be null and no defaults are applied.
 */
package app.model

class SearchCriteria(val query: String? = null,
                     val minPrice: Int? = null,
                     private val limit: Int? = null,
                     val maxPrice: Int? = null)
