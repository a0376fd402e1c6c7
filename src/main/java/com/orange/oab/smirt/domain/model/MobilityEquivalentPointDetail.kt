/*
 * Serializable holder of an integer list, kept as passed and possibly null.
 */
package com.orange.oab.smirt.domain.model

import java.io.Serializable

class MobilityEquivalentPointDetail(equivalentPoints: List<Int>? =null) : Serializable {

    val equivalentPoints = equivalentPoints
}
