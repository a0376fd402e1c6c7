/*
 * Mutable holder for one journey leg: departure and arrival Location2 values, several optional
 * text fields, a count and a price paired as an Int and a String.
 */
package app.model

import kotlin.Pair

class JourneySegment(
        var departure : Location2? =null,
        var id: String? = null,
        var time: String? = null,
        var date: String? = null,
        var duration: String? = null,
        var code: String? = null,
        var label: String? = null,
        var arrival: Location2? =null,
        var count: Int? = null,
        var status: String? = null,
        var name: String? = null,
        var price: Pair<Int,String>?= null)
