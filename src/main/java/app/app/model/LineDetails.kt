/*
 * Immutable record of a line at a stop; equals, hashCode and copy are generated from all nine
 * properties, while toString is overridden to print them under the LdmLinesDetails label.
 */
package app.model

data class LineDetails(val funcId: Long,
                       val version: Int,
                       val networkName: String,
                       val stopId: Int,
                       val shortName: String,
                       val longName: String,
                       val lineType: String,
                       val externalId: String,
                       val directionNames: List<String>) {

    override fun toString(): String =
        "LdmLinesDetails(funcId=$funcId, version=$version, networkName=$networkName, stopId=$stopId, " +
            "shortName=$shortName, longName=$longName, lineType=$lineType, externalId=$externalId, " +
            "directionNames=$directionNames)"
}
