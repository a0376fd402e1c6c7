/*
 * Joins a start item and an arrival item with an integer query id. Two joins are equal only when
 * both items are equal under their own field-wise equals and the ids match.
 */
package com.orange.oab.smirt.domain.model

import java.io.Serializable

class StartArrivalItemJoinFavorite(
    val start: StartArrivalItem,
    val arrival: StartArrivalItem,
    val queryId: Int
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartArrivalItemJoinFavorite) return false

        if (start != other.start) return false
        if (arrival != other.arrival) return false
        if (queryId != other.queryId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash builds on the items' hashCode, which reads their mutable coordinates.
        var result = start.hashCode()
        result = 31 * result + arrival.hashCode()
        result = 31 * result + queryId
        return result
    }

    override fun toString(): String = "StartArrivalItemJoinFavorite(start=$start, arrival=$arrival, queryId=$queryId)"
}
